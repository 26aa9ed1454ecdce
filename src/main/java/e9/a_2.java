/*
 * Adds Firebase startup and a slot for the ad manager to the base activity, for subclasses to call
 * during their own setup.
 */
package e9;

import com.teltano.sugar.e_2;

// the app's activity base: Firebase setup and the ad manager
public abstract class a_2 extends e_2 {
    private com.teltano.ad.a_2 ads;

    protected void initFirebase(int xmlRes) {
        com.teltano.sugar.a_2.a(this, xmlRes);
    }

    protected void setAds(com.teltano.ad.a_2 ads) {
        this.ads = ads;
    }
}
