/*
 * Started service that posts a single notification when it gets the ACTION_NOTIFICATION action,
 * using the title and content extras, and then stops itself. It refuses binding.
 */
package com.teltano.sudoku;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import x8.b_2;

public class SudokuService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "ACTION_NOTIFICATION".equals(intent.getAction())) {
            String title = intent.getStringExtra("extra_title");
            String content = intent.getStringExtra("extra_content");
            b_2.c(this, title, content, null);
        }
        // stopSelf runs on every start, including a null or unknown intent, and START_NOT_STICKY
        // keeps the system from recreating the service after it is killed.
        stopSelf();
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
