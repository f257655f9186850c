// Stands in for com.google.android.gms.ads.AdSize of the Google Mobile Ads SDK (play-services-ads),
// which no registry here serves; ads are not rebuilt. It keeps the width and height the caller asks for.
package com.google.android.gms.ads;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An inline adaptive banner fills the given width, up to the given maximum height. */
    public static AdSize getInlineAdaptiveBannerAdSize(int width, int maxHeight) {
        return new AdSize(width, maxHeight);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
