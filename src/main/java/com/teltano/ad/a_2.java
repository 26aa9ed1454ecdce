/*
 * Hands the banner, interstitial and reward MAX unit ids, looked up by name in the config, to the
 * AppLovin SDK in that order, once for each construction.
 */
package com.teltano.ad;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdk;

import java.util.Arrays;

// the ad manager: starts the ad SDK with the MAX unit ids
public class a_2 {
    public a_2(Activity activity, z8.a_2 config) {
        AppLovinSdk.initialize(activity, Arrays.asList(config.a("max_banner"), config.a("max_interstitial"), config.a("max_reward")));
    }
}
