// Stand-in for Google sign-in: no account unless a test's own call sets one.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public class GoogleSignIn {
    private static Account account;

    public static class Account {
        public final String id;
        public final String name;
        public final String email;
        public final String photo;

        public Account(String id, String name, String email, String photo) {
            this.id = id;
            this.name = name;
            this.email = email;
            this.photo = photo;
        }
    }

    // a test's own sign-in
    public static void signIn(Account signedIn) {
        account = signedIn;
    }

    public static Account getLastSignedInAccount(Context context) {
        return account;
    }

    public static void signOut() {
        account = null;
    }
}
