// Stand-in for the Crashlytics crash reporter kit (com.crashlytics.android.Crashlytics): there is no crash service;
// logged exceptions go to the device log.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "logException", throwable);
    }
}
