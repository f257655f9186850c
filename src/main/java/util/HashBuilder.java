package util;

/**
 * String-building helper of the decompiled toString methods: appends the value and the suffix to
 * the builder and returns its text.
 */
public final class HashBuilder {
    private HashBuilder() {
    }

    public static String appendAndBuild(Object value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
