// Stand-in for the AppLovin ad SDK: logs its start with the unit ids; shows no ad.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

import java.util.List;

public class AppLovinSdk {
    public static void initialize(Context context, List<String> adUnitIds) {
        Log.i("AppLovinSdk", "initialize " + adUnitIds);
    }
}
