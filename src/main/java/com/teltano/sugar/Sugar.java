/*
 * Static bridge that lets native game code reach Android features, with native methods declared
 * for the results and queries that flow back. Most methods act on e_2.r, the current activity.
 * Some check it for null and quietly do nothing or return a default, while others dereference it
 * directly and so need an activity to exist. Work such as sharing, sign-in, links, review and exit
 * is posted with runOnUiThread. Outside apps are opened through startIntent, which leaves out this
 * app's own activities. Analytics calls fan out to a_2, Adjust, a Facebook reporter and the
 * thinking hooks.
 */
package com.teltano.sugar;

import a9.n0_2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.safedk.android.utils.Logger;

import f9.c_2;
import f9.l0_2;
import f9.m_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class Sugar {
    /**
     * Posts to the UI thread of e_2.r; with no current activity the action is dropped and never
     * runs.
     */
    private static void runOnUiThread(Runnable action) {
        Activity activity = e_2.r;
        if (activity != null) {
            activity.runOnUiThread(action);
        }
    }

    /**
     * The hardware helpers here (vibrate, vibrateOneShot, performHapticFeedback) become no-ops
     * when no activity is current.
     */
    public static void vibrate() {
        e_2 a = e_2.r;
        if (a != null) {
            a.vibrate();
        }
    }

    public static void vibrateOneShot(long delay, int ms) {
        e_2 a = e_2.r;
        if (a != null) {
            a.vibrateOneShot(delay, ms);
        }
    }

    /**
     * e_2.r is read again when the runnable runs. getSharer(type) is tried first and
     * getDefaultSharer() second; if both return null, nothing is shared.
     */
    public static void share(final int type, final String title, final String subject, final String url, final String imageUrl) {
        e_2.r.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                c9.b_2 b = e_2.r.getSharer(type);
                if (b == null) {
                    b = e_2.r.getDefaultSharer();
                }
                if (b != null) {
                    b.share(type, title, subject, url, imageUrl);
                }
            }
        });
    }

    public static void signInFacebook() {
        // Needs a current activity, because e_2.r is dereferenced both here and again inside
        // signInFacebookNow on the UI thread.
        e_2.r.runOnUiThread(Sugar::signInFacebookNow);
    }

    /**
     * When getSharer(1) is null, onFacebookSignIn gets four empty strings in place of a sign-in.
     */
    private static void signInFacebookNow() {
        c9.b_2 b = e_2.r.getSharer(1);
        if (b != null) {
            b.signIn();
        } else {
            e_2.r.onFacebookSignIn("", "", "", "");
        }
    }

    /**
     * Implemented in native code; Java delivers a Facebook sign-in result (uid, name, email,
     * photo) to the game through it.
     */
    public static native void onFacebookSignInRsp(String uid, String name, String email, String photo);

    public static void signOutFacebook() {
        e_2.r.runOnUiThread(Sugar::signOutFacebookNow);
    }

    /**
     * Same fallback as sign-in: onFacebookSignIn with four empty strings when getSharer(1) is null.
     */
    private static void signOutFacebookNow() {
        c9.b_2 b = e_2.r.getSharer(1);
        if (b != null) {
            b.signOut();
        } else {
            e_2.r.onFacebookSignIn("", "", "", "");
        }
    }

    public static void signInGoogle() {
        Activity r = e_2.r;
        // Unlike the Facebook calls, this returns early when there is no activity, so nothing is
        // posted and nothing throws.
        if (r == null) {
            return;
        }

        r.runOnUiThread(Sugar::signInGoogleNow);
    }

    private static void signInGoogleNow() {
        // e_2.r is read again on the UI thread, after the null check made at posting time.
        e_2.r.signInGoogle();
    }

    public static native void onGoogleSignInRsp(String uid, String name, String email, String photo);

    public static void signOutGoogle() {
        Activity r = e_2.r;
        if (r == null) {
            return;
        }

        r.runOnUiThread(Sugar::signOutGoogleNow);
    }

    private static void signOutGoogleNow() {
        e_2.r.signOutGoogle();
    }

    public static native int getUserId();

    public static native String getUserToken();

    public static void openFbPage(String id, String page) {
        e_2.r.runOnUiThread(() -> openFbPageOrWeb(id, page));
    }

    private static void openFbPageOrWeb(String id, String page) {
        PackageManager pm = e_2.r.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("fb://page/" + id));

        List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
        // Both branches go through startIntent, so even a resolvable deep link is filtered to
        // outside apps and may end in a chooser.
        if (!list.isEmpty()) {
            startIntent(intent); //内部会更优雅地处理异常
        } else {
            intent.setData(Uri.parse("https://www.facebook.com/" + page));
            startIntent(intent);
        }
    }

    public static void openFbGroup(String id, String page) {
        e_2.r.runOnUiThread(() -> openFbGroupOrWeb(id, page));
    }

    private static void openFbGroupOrWeb(String id, String page) {
        PackageManager pm = e_2.r.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("fb://group/" + id));

        List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
        if (!list.isEmpty()) {
            startIntent(intent);
        } else {
            intent.setData(Uri.parse("https://www.facebook.com/" + page));
            startIntent(intent);
        }
    }

    public static void openInstagram(String page) {
        e_2.r.runOnUiThread(() -> openInstagramProfile(page));
    }

    private static void openInstagramProfile(String page) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://instagram.com/_u/" + page));
        // Pinning the intent to the Instagram package makes a missing app raise
        // ActivityNotFoundException, which the catch turns into the plain web profile. Other
        // exceptions are not caught here.
        intent.setPackage("com.instagram.android");
        try {
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(e_2.r, intent);
        } catch (ActivityNotFoundException e) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW);
            webIntent.setData(Uri.parse("http://instagram.com/" + page));
            startIntent(webIntent);
        }
    }

    public static void saveImageToGallery(String filePath, String fileName, String appName) {
        // The static e_2.saveImageToGallery is called only when an activity exists, so with none
        // the request is silently dropped.
        if (e_2.r != null) {
            e_2.saveImageToGallery(filePath, fileName, appName);
        }
    }

    /**
     * The natives below are implemented in the game's native code; Java calls them to report the
     * referrer, tokens, events and image results.
     */
    public static native void reportInstallReferrer(String referrer);

    public static native boolean isInstallReferrerReported();

    public static native void trackFirebaseAnalyticsId();

    public static native void trackFirebaseToken(String token);

    public static native void reportSNEvent(String name);

    public static native void reportSNEventWithParams(String name, String params);

    public static native void onImagePicked(String imagePath, int targetSize);

    public static native void onImageSaved(int result);

    public static native boolean isMusicOn();

    public static void scheduleNotification(int timeSinceBootInSeconds, int id, String title, String message, boolean isRepeating) {
        // Arguments pass through unchanged; the activity decides how the boot-relative seconds and
        // the repeating flag are used.
        e_2.r.scheduleNotification(timeSinceBootInSeconds, id, title, message, isRepeating);
    }

    public static void cancelNotification(int id) {
        e_2.r.cancelNotification(id);
    }
    public static String getTimeZone() {
        // Returns a zone ID such as Europe/Paris rather than an offset.
        return TimeZone.getDefault().getID();
    }

    public static String getFirebaseAnalyticsID() {
        // Returns null rather than throwing when no activity is current.
        if (e_2.r == null) {
            return null;
        } else {
            return e_2.r.getFirebaseAnalyticsId();
        }
    }

    public static void exit() {
        e_2.r.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // finish runs on the UI thread and ends only the current activity, not the whole
                // task.
                e_2.r.finish();
            }
        });
    }

    public static String getPackage() {
        return e_2.r.getPackageName();
    }

    public static String getOsVersion() {
        // The API level as a decimal string; level 33 becomes "33".
        return "" + Build.VERSION.SDK_INT;
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }
    public static int getLongPressTimeOut() {
        e_2 a = e_2.r;
        if (a != null) {
            return a.getLongPressTimeout();
        }
        // 400 is returned only when no activity is current.
        return 400;
    }
    public static float getScaledTouchSlop() {
        e_2 a = e_2.r;
        if (a != null) {
            return a.getScaledTouchSlop();
        }
        // 10f is likewise used only when no activity is current.
        return 10f;
    }

    public static void performHapticFeedback() {
        e_2 a = e_2.r;
        if (a != null) {
            a.performHapticFeedback();
        }
    }

    public static String getVersion() {
        return e_2.r.getVersion();
    }

    public static String getBuild() {
        return e_2.r.getBuild();
    }

    public static String getAdjustId() {
        return e_2.r.getAdjustId();
    }

    public static String getGoogleAdId() {
        return e_2.r.getGoogleAdId();
    }

    public static String getModel() {
        return l0_2.e();
    }

    public static int getIntConfig(String key) {
        return a_2.g(key);
    }

    public static long getMicroPrice(String product) {
        return e_2.r.getMicroPrice(product);
    }

    public static String getCurrencyCode(String product) {
        return e_2.r.getCurrencyCode(product);
    }

    public static boolean copyAssetToCache(String src, String dst) {
        return m_2.c(e_2.r, src, dst);
    }

    /**
     * An IOException is printed and turned into null, so callers must treat null as an unreadable
     * entry.
     */
    public static byte[] readZipEntry(String zipFile, String entryName) {
        try {
            return m_2.d(e_2.r, zipFile, entryName);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void setFirebaseUserProperty(String key, String value) {
        a_2.q(key, value);
    }
    private static void reportFacebookEvent(String name, String params) {
        c_2.b(name, l0_2.g(params));
    }

    public static void onFacebookEvent(String name, String params) {
        // The Facebook report runs on the UI thread; l0_2.g first turns the params string into
        // what c_2.b takes, and the report is dropped when no activity exists.
        runOnUiThread(() -> reportFacebookEvent(name, params));
    }

    public static boolean isAppInstalled(String packageName) {
        PackageManager pm = e_2.r.getPackageManager();
        try {
            // Only the existence check matters: a found package returns true and
            // NameNotFoundException maps to false.
            pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    public static void rateApp() {
        e_2.r.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens the store listing for this app's own package id through the market scheme;
                // if no outside app handles it, startIntent starts nothing.
                intent.setData(Uri.parse("market://details?id=" + e_2.r.getPackageName()));
                startIntent(intent);
            }
        });
    }

    public static void rateInApp() {
        e_2.r.runOnUiThread(new Runnable() {
            private static void logCompleted(@NonNull Task<?> result) {
                // Logged at error level whatever the task outcome, since the review API does not
                // say whether a review was left.
                Log.e("ReviewManager", "completed");
            }

            // Only a successful info request leads to launchReviewFlow(e_2.r, reviewInfo). Its
            // completion is logged the same way whatever the outcome, and a failed request is
            // logged with its message.
            private static void launchReview(ReviewManager manager, @NonNull Task<ReviewInfo> result) {
                if (result.isSuccessful()) {
                    // We can get the ReviewInfo object
                    ReviewInfo reviewInfo = result.getResult();
                    manager.launchReviewFlow(e_2.r, reviewInfo).addOnCompleteListener(task -> logCompleted(task));
                } else {
                    // There was some problem, log or handle the error code.
                    String error = result.getException().getMessage();
                    Log.e("ReviewManager", "error: " + error);
                }
            }

            @Override
            public void run() {
                // The manager is built from the cocos2dx context while the flow launches on e_2.r.
                // requestReviewFlow completes asynchronously, so launchReview runs later with its
                // result.
                ReviewManager manager = ReviewManagerFactory.create(Cocos2dxActivity.getContext());
                manager.requestReviewFlow().addOnCompleteListener(x -> launchReview(manager, x));
            }
        });
    }

    public static String getNetworkStatus() {
        ConnectivityManager connMgr = (ConnectivityManager) e_2.r.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        // A missing or not-yet-connected network gives offline. Other connected types, ethernet
        // for example, give other.
        if (networkInfo != null && networkInfo.isConnected()) {
            int type = networkInfo.getType();

            if (type == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            } else if (type == ConnectivityManager.TYPE_MOBILE) {
                return "mobile";
            } else {
                return "other";
            }
        }

        return "offline";
    }

    public static String getChannel() {
        PackageManager pm = e_2.r.getPackageManager();
        try {
            ApplicationInfo appinfo = pm.getApplicationInfo(e_2.r.getPackageName(),
                    PackageManager.GET_META_DATA);
            // The value comes from the manifest meta-data under UMENG_CHANNEL; the empty-string
            // return is reached only when the package lookup fails.
            return appinfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return "";
    }


    public static String getStringConfig(String key) {
        return a_2.i(key);
    }

    public static void setUserProperty(String key, int value) {
        // a_2 receives the decimal string while the thinking hook keeps the int, so a value of 7
        // is sent as "7" and 7.
        setFirebaseUserProperty(key, Integer.toString(value));
        setThinkingUserProperty(key, value);
    }

    public static void setUserProperty(String key, String value) {
        setFirebaseUserProperty(key, value);
        setThinkingUserProperty(key, value);
    }

    public static long getFreeDiskSpaceInBytes() {
        return e_2.r.getFreeDiskSpace();
    }

    public static void onFirebaseEvent(String name) {
        a_2.o(name);
    }
    public static void onFirebaseEvent(String name, String params) {
        // l0_2.g converts the params string before a_2.p, just as it does for Facebook events.
        a_2.p(name, l0_2.g(params));
    }

    public static String getPrice(String name) {
        return e_2.r.getPrice(name);
    }

    public static native String[] getIapItems();

    public static native int getIapItemType(String name);

    public static native void onIapRestoreFinish();

    public static void restorePurchase() {
        e_2.r.restorePurchase();
    }

    public static void consumePurchase(String productId) {
        e_2.r.consumePurchase(productId);
    }

    /**
     * Package-private native; native code is told whether the named subscription has expired.
     */
    static native void setSubscriptionExpired(String name, boolean expired);

    /**
     * Does nothing when e_2.r or its iap field is null; isIapEnabled tests the same field.
     */
    public static void openSubscriptionManager() {
        e_2 a = e_2.r;
        if (a == null) {
            return;
        }

        n0_2 iap = a.iap;
        if (iap == null) {
            return;
        }

        iap.j();
    }

    public static boolean isIapEnabled() {
        // Needs a current activity, and reports only whether the purchase helper field is set.
        return e_2.r.iap != null;
    }

    public static void pay(String product) {
        e_2.r.pay(product);
    }

    public static native void onPayResult(String product, boolean success, int item_type, String item_id);

    public static void pickImage() {
        e_2 a = e_2.r;
        if (a != null) {
            a.pickImage();
        }
    }

    public static native String getPrivacyUrl();

    public static void openLink(String url) {
        e_2.r.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The url is parsed as given, and startIntent decides between launching it
                // directly and showing a chooser.
                intent.setData(Uri.parse(url));
                startIntent(intent);
            }
        });
    }

    public static void openSetting() {
        e_2 a = e_2.r;
        if (a != null) {
            a.openSetting();
        }
    }

    public static void sendFeedback() {
        e_2.r.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // SENDTO with a mailto URI limits handlers to mail apps; the subject comes from
                // the activity.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:feedback@studio.example"));
                intent.putExtra(Intent.EXTRA_SUBJECT, e_2.r.getFeedbackSubject());
                startIntent(intent);
            }
        });
    }

    public static native String getAdjustEventToken(String name);

    public static native void openUrl(String url);

    public static void onAdjustEvent(String name, String params) {
        // Null or empty params track a plain AdjustEvent and skip the conversion below.
        if (TextUtils.isEmpty(params)) {
            Adjust.trackEvent(new AdjustEvent(name));
            return;
        }

        // Malformed JSON throws in the constructor before bundle is assigned, so f9.a_2.b then
        // receives null.
        Bundle bundle = null;
        try {
            JSONObject json = new JSONObject(params);
            bundle = new Bundle();
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                Object value = json.opt(key);
                // Integer is checked before Number so whole values that fit an int stay ints; Long
                // and Double values go to putDouble. For {"level":3,"score":1.5,"tag":""} the
                // bundle holds level=3 and score=1.5, with no tag, because empty strings are
                // skipped.
                if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                } else if (value instanceof Number) {
                    bundle.putDouble(key, ((Number) value).doubleValue());
                } else {
                    String s = json.optString(key);
                    if (!TextUtils.isEmpty(s)) {
                        bundle.putString(key, s);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        f9.a_2.b(name, bundle);
    }

    /**
     * Gives each handler outside this app a copy of the intent pinned to its package. Nothing
     * starts if no outside handler exists or the system resolves no default. If the default's
     * package is among the handlers, the original intent starts directly; otherwise a chooser
     * lists the copies. Every exception is logged, not thrown.
     */
    private static void startIntent(final Intent intent) {
        try {
            List<Intent> targetIntents = new ArrayList<>();
            Set<String> packages = new HashSet<>();
            PackageManager pm = e_2.r.getPackageManager();
            List<ResolveInfo> resolves = pm.queryIntentActivities(intent, 0);
            for (ResolveInfo res : resolves) {
                if (res.activityInfo.packageName.equals(e_2.r.getPackageName())) continue;
                Intent target = new Intent(intent);
                target.setPackage(res.activityInfo.packageName);
                packages.add(res.activityInfo.packageName);
                targetIntents.add(target);
            }

            ResolveInfo defaultActivity = pm.resolveActivity(intent, 0);
            if (defaultActivity == null || packages.isEmpty()) {
                return;
            }

            if (packages.contains(defaultActivity.activityInfo.packageName)) {
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(e_2.r, intent);
            } else {
                // remove(0) makes the first copy the chooser's main target and leaves the rest as
                // EXTRA_INITIAL_INTENTS, so no handler is listed twice.
                Intent chooser = Intent.createChooser(targetIntents.remove(0), "");
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetIntents.toArray(new Parcelable[0]));
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(e_2.r, chooser);
            }
        } catch (Exception e) {
            Log.e("Sugars", "startActivity", e);
        }
    }

    public static void requestNotificationPermission() {
        // Below API 33 there is no runtime notification permission to ask for, so the call does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Activity r = e_2.r;
            if (r != null) {
                r.runOnUiThread(Sugar::requestNotificationPermissionNow);
            }
        }
    }
    private static void requestNotificationPermissionNow() {
        e_2.r.requestNotificationPermission();
    }


    public static void showFirebaseInstallationToken() {
        e_2.r.runOnUiThread(Sugar::showFirebaseInstallationTokenNow);
    }

    private static void showFirebaseInstallationTokenNow() {
        // Runs on the UI thread, while showFirebaseRemoteConfigs below calls a_2.t on the caller's
        // thread.
        a_2.s(e_2.r);
    }

    public static void showFirebaseRemoteConfigs() {
        a_2.t(e_2.r);
    }

    // the analytics instance is never handed out, so the thinking calls below only trigger its setup
    private static y8.a_2 initThinking() {
        // With no current activity nothing is set up, and null is returned either way.
        if (e_2.r != null) {
            e_2.r.initThinking();
        }
        return null;
    }
    public static void onThinkingEvent(String name) {
        // The name and params are not forwarded anywhere.
        initThinking();
    }

    public static void onThinkingEvent(String name, String params) {
        initThinking();
    }

    public static void setThinkingFCMToken(String token) {
        initThinking();
    }

    public static void setThinkingUserProperty(String key, String value) {
        initThinking();
    }

    public static void setThinkingUserProperty(String key, double value) {
        initThinking();
    }

    public static void setThinkingUserProperty(String key, int value) {
        initThinking();
    }

    public static void showThinkingDeviceId() {
        initThinking();
    }

    public static String getThinkingDistinctId() {
        initThinking();
        // Always an empty string, whatever initThinking did.
        return "";
    }

    public static native boolean shouldReportFacebook(String name);

    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is skipped after the debug log line. Otherwise startActivity runs
        // directly, so ActivityNotFoundException reaches the caller, which openInstagramProfile
        // relies on.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
