// Stand-in for Facebook Login: no one is signed in unless a test's own call sets one.
package com.facebook;

public class Profile {
    private static Profile current;
    public final String id;
    public final String name;
    public final String email;
    public final String photo;

    public Profile(String id, String name, String email, String photo) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.photo = photo;
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    public static void setCurrentProfile(Profile profile) {
        current = profile;
    }
}
