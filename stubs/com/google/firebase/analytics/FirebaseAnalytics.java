// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): there is no service; logged event
// names are kept in EVENTS and user properties in USER_PROPERTIES.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAnalytics {
    public static final List<String> EVENTS = new CopyOnWriteArrayList<>();
    public static final Map<String, String> USER_PROPERTIES = new ConcurrentHashMap<>();
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        // The params bundle is dropped and only the name is kept, whereas Firebase logs the
        // parameters with the event.
        EVENTS.add(name);
    }

    public void setUserProperty(String name, String value) {
        USER_PROPERTIES.put(name, value);
    }
}
