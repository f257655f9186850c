/*
 * Declares five abstract accessors, three of which take an int index.
 */
package com.google.android.gms.internal.ads;

public interface O00 {
    int B(int index);

    V0_2 a(int index);

    sl b();

    int c();

    int e(int index);
}
