// Stands in for com.google.android.gms.ads.AdListener of the Google Mobile Ads SDK (play-services-ads),
// which no registry here serves; ads are not rebuilt.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
