/*
 * Static entry points into Firebase. a() must run first to start Firebase and load the
 * remote-config defaults from an XML resource; the event, user-property and remote-config calls
 * depend on it. Each analytics call gets its instance from the Cocos2dx context. s() and t() show
 * the installation id, or every remote-config value, in an AlertDialog.
 */
package com.teltano.sugar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.cocos2dx.lib.Cocos2dxActivity;

// Firebase: analytics, remote config and the installation id.
public class a_2 {
    private static FirebaseAnalytics analytics() {
        return FirebaseAnalytics.getInstance(Cocos2dxActivity.getContext());
    }

    // setup, with the remote-config defaults from that XML resource
    public static void a(Context context, int defaults) {
        FirebaseApp.initializeApp(context);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults);
    }

    public static void o(String name) {
        // A null bundle logs the event with no parameters.
        analytics().logEvent(name, null);
    }

    public static void p(String name, Bundle params) {
        analytics().logEvent(name, params);
    }

    public static void q(String key, String value) {
        analytics().setUserProperty(key, value);
    }

    public static String i(String key) {
        return FirebaseRemoteConfig.getInstance().getString(key);
    }

    public static int g(String key) {
        // The long value is cast to int, so values outside the int range wrap.
        return (int) FirebaseRemoteConfig.getInstance().getLong(key);
    }

    // analytics id
    public static String h() {
        return analytics().getAppInstanceId().getResult();
    }

    public static void s(Activity activity) {
        // The dialog opens from the completion listener, so it appears only after the id task
        // finishes.
        FirebaseInstallations.getInstance().getId().addOnCompleteListener(task -> show(activity, "Installation ID", task.getResult()));
    }

    public static void t(Activity activity) {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        StringBuilder text = new StringBuilder();
        // An empty prefix matches every key, and each key adds one line such as "hint_count = 3".
        for (String key : config.getKeysByPrefix("")) {
            text.append(key).append(" = ").append(config.getString(key)).append('\n');
        }
        show(activity, "Remote config", text.toString());
    }

    private static void show(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).show();
    }
}
