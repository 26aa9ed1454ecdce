// Stand-in for the Adjust SDK: logs its start and events; the adid is made once per run.
package com.adjust.sdk;

import android.util.Log;

import java.util.UUID;

public class Adjust {
    private static String adid;

    public static void onCreate(AdjustConfig config) {
        if (adid == null) {
            adid = UUID.randomUUID().toString();
        }
        Log.i("Adjust", "onCreate " + config.appToken + " " + config.environment);
    }

    public static void trackEvent(AdjustEvent event) {
        Log.i("Adjust", "trackEvent " + event);
    }

    public static String getAdid() {
        return adid;
    }
}
