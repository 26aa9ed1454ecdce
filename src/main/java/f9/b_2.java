/*
 * Application subclass whose b() starts Adjust with an app token and an environment name, such as
 * "production".
 */
package f9;

import android.app.Application;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;

public class b_2 extends Application {
    // starts Adjust
    public void b(String appToken, String environment) {
        Adjust.onCreate(new AdjustConfig(this, appToken, environment));
    }
}
