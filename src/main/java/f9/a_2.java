/*
 * Sends an Adjust event whose callback parameters come from a Bundle.
 */
package f9;

import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

public class a_2 {
    // an Adjust event whose callback parameters are the bundle's entries; null sends none
    public static void b(String eventToken, Bundle params) {
        AdjustEvent event = new AdjustEvent(eventToken);
        if (params != null) {
            for (String key : params.keySet()) {
                // Each value is stringified, so int 3 becomes "3" and a double 3.0E9 becomes
                // "3.0E9".
                event.addCallbackParameter(key, String.valueOf(params.get(key)));
            }
        }
        Adjust.trackEvent(event);
    }
}
