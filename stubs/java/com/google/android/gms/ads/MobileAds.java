// Stands in for com.google.android.gms.ads.MobileAds of the Google Mobile Ads SDK (play-services-ads),
// which no registry here serves; ads are not rebuilt. It keeps the request configuration and reports
// initialization as complete on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MobileAds {
    private static volatile RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();
    private static volatile boolean mediationAdapterInitializationDisabled;
    private static volatile boolean initialized;

    /** Called once initialization is done (the SDK's listener also gets a status, which nothing reads). */
    public interface OnInitializationCompleteListener {
        void onInitializationComplete();
    }

    private MobileAds() {
    }

    public static void disableMediationAdapterInitialization(Context context) {
        mediationAdapterInitializationDisabled = true;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        initialized = true;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onInitializationComplete);
        }
    }

    static boolean isInitialized() {
        return initialized;
    }
}
