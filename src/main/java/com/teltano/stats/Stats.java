/*
 * Sends each event to three sinks: the native reporter on the GL thread of the current activity
 * e_2.r, and a_2 and the thinking hook on the caller's thread. l0_2.a turns the Bundle into a
 * string for the native and thinking sinks, while a_2.p gets the Bundle itself.
 */
package com.teltano.stats;

import android.os.Bundle;

import com.teltano.sugar.Sugar;
import com.teltano.sugar.a_2;
import com.teltano.sugar.e_2;

import f9.l0_2;

import org.cocos2dx.lib.Cocos2dxActivity;

// native event reports are queued onto the GL thread
public class Stats {
    private static void reportEvent(String name) {
        Sugar.reportSNEvent(name);
    }

    private static void reportEventWithParams(String name, Bundle params) {
        Sugar.reportSNEventWithParams(name, l0_2.a(params));
    }

    private static void runOnGlThread(Runnable action) {
        Cocos2dxActivity activity = e_2.r;
        // With no current activity the native report is dropped, but the other two sinks still
        // run.
        if (activity != null) {
            activity.runOnGLThread(action);
        }
    }

    public static void onEvent(String name) {
        runOnGlThread(() -> reportEvent(name));
        a_2.o(name);
        Sugar.onThinkingEvent(name);
    }

    public static void onEvent(String name, Bundle params) {
        runOnGlThread(() -> reportEventWithParams(name, params));
        a_2.p(name, params);
        Sugar.onThinkingEvent(name, l0_2.a(params));
    }
}
