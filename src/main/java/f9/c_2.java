/*
 * Logs a Facebook app event, using a new AppEventsLogger built from the Cocos2dx context on every
 * call.
 */
package f9;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

import org.cocos2dx.lib.Cocos2dxActivity;

public class c_2 {
    // a Facebook app event
    public static void b(String name, Bundle params) {
        AppEventsLogger.newLogger(Cocos2dxActivity.getContext()).logEvent(name, params);
    }
}
