/*
 * Immutable width and height pair with value equality. Two instances are equal exactly when both
 * dimensions match, and the hash combines the same two fields. Its text form is labelled
 * ScreenMeasurements.
 */
package app.ui2;

import org.jetbrains.annotations.NotNull;

public final class ScreenSize {
    public final int width;
    public final int height;

    public ScreenSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ScreenSize)) {
            return false;
        } else {
            ScreenSize size = (ScreenSize)other;
            if (this.width != size.width) {
                return false;
            } else {
                return this.height == size.height;
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.width);
        // Width times 31 plus height, e.g. 1080 by 1920 hashes to 33480 + 1920 = 35400.
        return result * 31 + Integer.hashCode(this.height);
    }

    @Override
    @NotNull
    public final String toString() {
        return "ScreenMeasurements(width=" + this.width + ", height=" + this.height + ')';
    }
}
