/*
 * Builds the share intent the engine asks for and shows it through the system chooser. It also
 * reports Facebook sign-in state from the current Profile to e_2.r, which forwards it to the
 * engine.
 */
package c9;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.Profile;
import com.teltano.sugar.e_2;

// sharing through Android's chooser, and Facebook sign-in
public class b_2 {
    private final Activity activity;

    public b_2(Activity activity) {
        this.activity = activity;
    }

    public void share(int type, String title, String subject, String url, String imageUrl) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, title + " " + url).putExtra(Intent.EXTRA_SUBJECT, subject);
        if (!TextUtils.isEmpty(imageUrl)) {
            send.setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUrl));
        }
        activity.startActivity(Intent.createChooser(send, title));
    }

    public void signIn() {
        Profile profile = Profile.getCurrentProfile();
        // No current profile is reported as a sign-out, so the engine receives four empty strings.
        if (profile == null) {
            signOut();
        } else {
            e_2.r.onFacebookSignIn(profile.id, profile.name, profile.email, profile.photo);
        }
    }

    public void signOut() {
        // Clearing the profile makes a later signIn() report empty strings too. e_2.r must be set.
        Profile.setCurrentProfile(null);
        e_2.r.onFacebookSignIn("", "", "", "");
    }
}
