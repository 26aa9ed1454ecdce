/*
 * Prepares the application process: multidex is installed once the base context attaches, and
 * onCreate logs, notifies DexBridge, then runs the parent onCreate before passing a token and
 * environment string to b.
 */
package com.teltano.sudoku;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import f9.b_2;

public class SudokuApp extends b_2 {

    public static void safedk_SudokuApp_onCreate_8b279bff2295558781f7fc48ab869149(SudokuApp p0) {
        p0.super$onCreate();
        // App token and environment for the base application's SDK setup
        p0.b("YOUR_APP_TOKEN", "production");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/teltano/sudoku/SudokuApp;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        safedk_SudokuApp_onCreate_8b279bff2295558781f7fc48ab869149(this);
    }

    /**
     * Exposes the parent onCreate to the static helper, since a static method cannot invoke super
     * directly.
     */
    private void super$onCreate() {
        super.onCreate();
    }
}
