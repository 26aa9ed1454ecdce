// Stand-in for MultiDex: does nothing (Android 5+ loads several dex files itself).
package android.support.multidex;

import android.content.Context;

public class MultiDex {
    public static void install(Context context) {
    }
}
