// Stand-in for com.facebook.appevents.AppEventsLogger of the Facebook SDK (facebook-core), which no
// registry here serves: app events are written to the Android log instead of being sent.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";
    private final String packageName;

    private AppEventsLogger(Context context) {
        this.packageName = context.getPackageName();
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger(context);
    }

    public void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    public void logEvent(String eventName, Bundle parameters) {
        StringBuilder params = new StringBuilder();
        if (parameters != null) {
            for (String key : parameters.keySet()) {
                if (params.length() > 0) params.append(", ");
                params.append(key).append('=').append(parameters.get(key));
            }
        }
        Log.i(TAG, packageName + ": " + eventName + " {" + params + "}");
    }
}
