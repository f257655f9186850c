/*
 * Runnable that reports a finished precache to its owner. When run, it packs the source, cached
 * source and byte total into a string map tagged precacheComplete and hands that map to the static
 * ol.h.
 */
package com.google.android.gms.internal.ads;

import java.util.HashMap;

public final class ll implements Runnable {

    public final String e;
    public final String y;
    public final int z;
    public final ol A;

    public ll(ol owner, String src, String cachedSrc, int totalBytes) {
        this.e = src;
        this.y = cachedSrc;
        this.z = totalBytes;
        this.A = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HashMap hashMap = new HashMap();
        hashMap.put("event", "precacheComplete");
        hashMap.put("src", this.e);
        hashMap.put("cachedSrc", this.y);
        // The byte count is sent as decimal text, so every value in the map is a String.
        hashMap.put("totalBytes", Integer.toString(this.z));
        ol.h(this.A, hashMap);
    }
}
