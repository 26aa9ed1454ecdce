/*
 * Converts between Bundles and JSON strings for the analytics calls, and reports the device model.
 */
package f9;

import android.os.Build;
import android.os.Bundle;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class l0_2 {
    // the bundle as a JSON object
    public static String a(Bundle params) {
        JSONObject json = new JSONObject();
        try {
            for (String key : params.keySet()) {
                // JSONObject.wrap turns each value into a JSON-ready form, so an int 3 under "lv"
                // gives {"lv":3}. If a put throws, the loop stops and the keys added so far are
                // returned.
                json.put(key, JSONObject.wrap(params.get(key)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // a JSON object as a bundle: ints stay ints, other numbers become double, the rest strings;
    // null for bad JSON
    public static Bundle g(String json) {
        try {
            JSONObject object = new JSONObject(json);
            Bundle bundle = new Bundle();
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String key = it.next();
                Object value = object.get(key);
                // org.json parses small whole numbers as Integer. A larger one such as 3000000000
                // arrives as Long and is stored as double 3.0E9. A value such as 1.5 is stored as
                // a double.
                if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                } else if (value instanceof Number) {
                    bundle.putDouble(key, ((Number) value).doubleValue());
                } else {
                    // Strings, booleans and nested values are stored through String.valueOf.
                    bundle.putString(key, String.valueOf(value));
                }
            }
            return bundle;
        } catch (JSONException e) {
            e.printStackTrace();
            // Callers must handle a null result for input that cannot be parsed.
            return null;
        }
    }

    // device model
    public static String e() {
        return Build.MODEL;
    }
}
