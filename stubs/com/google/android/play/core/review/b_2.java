// Stand-in for Play's in-app review manager: succeeds, shows no screen.
package com.google.android.play.core.review;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.Task;

public class b_2 {
    public Task<ReviewInfo> a() {
        return Task.forResult(new ReviewInfo());
    }

    public Task<Void> b(Activity activity, ReviewInfo info) {
        Log.i("ReviewManager", "launch");
        return Task.forResult(null);
    }
}
