// Stands in for com.google.android.gms.ads.AdRequest of the Google Mobile Ads SDK (play-services-ads),
// which no registry here serves; ads are not rebuilt. A request carries no targeting here.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
