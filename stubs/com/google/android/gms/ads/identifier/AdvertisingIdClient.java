// Stand-in for Google's advertising id: made once per run.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.util.UUID;

public class AdvertisingIdClient {
    private static final String ID = UUID.randomUUID().toString();

    public static String getId(Context context) {
        return ID;
    }
}
