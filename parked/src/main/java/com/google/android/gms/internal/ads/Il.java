/*
 * Subclass of xP that only forwards message, code and reason upward.
 */
package com.google.android.gms.internal.ads;

public final class Il extends xP {
    public Il(String message, int code, int reason) {
        super(message, code, reason);
    }
}
