// Stand-in for Firebase Remote Config: serves the defaults from their XML (no server);
// an unknown key gives "" and 0, as Firebase does.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, String> values = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    // <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>
    public Task<Void> setDefaultsAsync(int resourceId) {
        try (XmlResourceParser p = FirebaseApp.getInstance().getApplicationContext().getResources().getXml(resourceId)) {
            String key = null;
            for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                if (e == XmlPullParser.START_TAG && p.getName().equals("key")) {
                    key = p.nextText();
                } else if (e == XmlPullParser.START_TAG && p.getName().equals("value")) {
                    values.put(key, p.nextText());
                }
            }
        } catch (Exception e) {
            // Any failure throws here, whereas Firebase logs an XML parse error and keeps the
            // defaults read so far.
            throw new IllegalStateException(e);
        }
        // The task is complete at once, whereas Firebase's finishes only after the defaults are
        // stored.
        return Tasks.forResult(null);
    }

    public String getString(String key) {
        return values.getOrDefault(key, "");
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public Set<String> getKeysByPrefix(String prefix) {
        return new TreeSet<>(values.keySet()).subSet(prefix, prefix + Character.MAX_VALUE);
    }
}
