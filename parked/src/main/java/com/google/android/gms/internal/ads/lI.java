/*
 * Subclass of GJ whose constructor only passes a code and cause upward.
 */
package com.google.android.gms.internal.ads;

public final class lI extends GJ {
    public lI(int code, Exception cause) {
        super(code, cause);
    }
}
