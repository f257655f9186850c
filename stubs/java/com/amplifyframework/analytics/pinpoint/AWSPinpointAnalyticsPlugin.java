// Stand-in for com.amplifyframework.analytics.pinpoint.AWSPinpointAnalyticsPlugin
// (com.amplifyframework:aws-analytics-pinpoint), the Pinpoint analytics service, which is not rebuilt
// here: events are kept in memory until flushed and written to the Android log instead of being sent.
package com.amplifyframework.analytics.pinpoint;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.amplifyframework.analytics.AnalyticsEventBehavior;
import com.amplifyframework.analytics.AnalyticsPlugin;
import com.amplifyframework.analytics.AnalyticsProperties;
import com.amplifyframework.analytics.AnalyticsPropertyBehavior;
import com.amplifyframework.analytics.UserProfile;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AWSPinpointAnalyticsPlugin extends AnalyticsPlugin<Object> {
    private static final String TAG = "PinpointAnalytics";

    private final Application application;
    private final List<String> pendingEvents = new ArrayList<>();
    private final Map<String, Object> globalProperties = new LinkedHashMap<>();
    private boolean enabled = true;
    private String userId;

    public AWSPinpointAnalyticsPlugin(Application application) {
        this.application = application;
    }

    @Override
    public String getPluginKey() {
        return "awsPinpointAnalyticsPlugin";
    }

    @Override
    public void configure(JSONObject pluginConfiguration, Context context) {
        // Nothing to set up for the log.
    }

    @Override
    public Object getEscapeHatch() {
        // This stub gives null, while the library's plugin returns its Pinpoint analytics client.
        return null;
    }

    @Override
    public String getVersion() {
        return "2.21.1-standin";
    }

    @Override
    public synchronized void identifyUser(String userId, UserProfile profile) {
        this.userId = userId;
        Log.i(TAG, "identify user " + userId);
    }

    @Override
    public synchronized void disable() {
        enabled = false;
    }

    @Override
    public synchronized void enable() {
        enabled = true;
    }

    @Override
    public synchronized void recordEvent(String eventName) {
        if (enabled) pendingEvents.add(eventName + " " + globalProperties);
    }

    @Override
    public synchronized void recordEvent(AnalyticsEventBehavior event) {
        if (!enabled) return;
        Map<String, Object> properties = new LinkedHashMap<>(globalProperties);
        if (event.getProperties() != null) {
            for (Map.Entry<String, AnalyticsPropertyBehavior<?>> entry : event.getProperties()) {
                properties.put(entry.getKey(), entry.getValue().getValue());
            }
        }
        pendingEvents.add(event.getName() + " " + properties);
    }

    @Override
    public synchronized void registerGlobalProperties(AnalyticsProperties properties) {
        for (Map.Entry<String, AnalyticsPropertyBehavior<?>> entry : properties) {
            globalProperties.put(entry.getKey(), entry.getValue().getValue());
        }
    }

    @Override
    public synchronized void unregisterGlobalProperties(String... propertyNames) {
        for (String name : propertyNames) globalProperties.remove(name);
    }

    @Override
    public synchronized void flushEvents() {
        for (String event : pendingEvents) {
            Log.i(TAG, application.getPackageName() + " user=" + userId + ": " + event);
        }
        pendingEvents.clear();
    }
}
