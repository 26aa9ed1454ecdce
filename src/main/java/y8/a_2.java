/*
 * The constructor only logs "init" followed by the package name, under the ThinkingAnalytics tag.
 */
package y8;

import android.content.Context;
import android.util.Log;

// the Thinking analytics instance
public class a_2 {
    public a_2(Context context) {
        Log.i("ThinkingAnalytics", "init " + context.getPackageName());
    }
}
