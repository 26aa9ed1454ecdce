// Stand-in for Firebase's app: keeps the context.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static final FirebaseApp INSTANCE = new FirebaseApp();
    private Context context;

    public static FirebaseApp initializeApp(Context context) {
        INSTANCE.context = context.getApplicationContext();
        return INSTANCE;
    }

    public static FirebaseApp getInstance() {
        // This never throws before initializeApp, unlike Firebase, which throws
        // IllegalStateException; the stored context is then null.
        return INSTANCE;
    }

    public Context getApplicationContext() {
        return context;
    }
}
