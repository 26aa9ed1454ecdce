/*
 * Base activity for the game, which the engine's static bridge reaches through r, the latest
 * instance created. It answers device queries directly and forwards purchase calls to iap and
 * sign-in and sharing to c9.b_2. It also schedules notification alarms, saves images and picks
 * images. Results the engine waits for go back as Sugar callbacks on the GL thread. A subclass
 * must supply getAdjustId and must set iap before any purchase call.
 */
package com.teltano.sugar;

import a9.n0_2;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.ViewConfiguration;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import f9.l0_2;
import f9.m_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

import org.cocos2dx.lib.Cocos2dxActivity;

// The game's base activity, running as r; native answers go back on the GL thread.
public abstract class e_2 extends Cocos2dxActivity {
    private static final int PICK_IMAGE = 7001;
    /**
     * The static reference is used by static code such as saveImageToGallery and by c9.b_2. It is
     * set on every create.
     */
    public static e_2 r;
    public n0_2 iap;
    private c9.b_2 sharer;
    private y8.a_2 thinking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        r = this;
    }

    @Override
    protected void onDestroy() {
        // The reference is cleared only while it still points here, so destroying an older
        // activity does not erase a newer one.
        if (r == this) {
            r = null;
        }
        super.onDestroy();
    }

    public void vibrate() {
        // A 30 ms vibration with no delay.
        vibrateOneShot(0, 30);
    }

    public void vibrateOneShot(long delay, int ms) {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // The delay runs on a main-looper Handler, so vibrateOneShot(100, 40) vibrates 40 ms once
        // 100 ms have passed.
        new Handler(getMainLooper()).postDelayed(() -> vibrator.vibrate(ms), delay);
    }

    public void performHapticFeedback() {
        getWindow().getDecorView().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }

    public int getLongPressTimeout() {
        return ViewConfiguration.getLongPressTimeout();
    }

    public float getScaledTouchSlop() {
        return ViewConfiguration.get(this).getScaledTouchSlop();
    }

    private PackageInfo packageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app looks up its own package, so the checked exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public String getVersion() {
        return packageInfo().versionName;
    }

    public String getBuild() {
        // The integer versionCode is returned as a string, for example "1".
        return String.valueOf(packageInfo().versionCode);
    }

    public abstract String getAdjustId();

    public String getGoogleAdId() {
        return AdvertisingIdClient.getId(this);
    }

    public String getFirebaseAnalyticsId() {
        return a_2.h();
    }

    public long getFreeDiskSpace() {
        return getFilesDir().getFreeSpace();
    }

    public String getFeedbackSubject() {
        // Joins the app label, the version name, the device model and the Android release, for
        // example "Label 1.0 (MODEL, Android 15)".
        return getApplicationInfo().loadLabel(getPackageManager()) + " " + getVersion() + " (" + l0_2.e() + ", Android " + Build.VERSION.RELEASE + ")";
    }

    public String getPrice(String product) {
        // This and the following purchase forwarders require iap to be set first.
        return iap.b(product);
    }

    public long getMicroPrice(String product) {
        return iap.c(product);
    }

    public String getCurrencyCode(String product) {
        return iap.d(product);
    }

    public void pay(String product) {
        iap.e(product);
    }

    public void restorePurchase() {
        iap.f();
    }

    public void consumePurchase(String productId) {
        iap.h(productId);
    }

    // the provider for a share or sign-in type: 1 is Facebook
    public c9.b_2 getSharer(int type) {
        // Any other type gives null, so callers must check the result.
        return type == 1 ? getDefaultSharer() : null;
    }

    public c9.b_2 getDefaultSharer() {
        // Created on first use and reused after that.
        if (sharer == null) {
            sharer = new c9.b_2(this);
        }
        return sharer;
    }

    public void onFacebookSignIn(String uid, String name, String email, String photo) {
        // c9.b_2 calls this from the UI side, and the lambda moves the answer onto the GL thread.
        runOnGLThread(() -> Sugar.onFacebookSignInRsp(uid, name, email, photo));
    }

    public void signInGoogle() {
        GoogleSignIn.Account a = GoogleSignIn.getLastSignedInAccount(this);
        // No signed-in account is treated as a sign-out, so the engine receives four empty
        // strings.
        if (a == null) {
            signOutGoogle();
        } else {
            runOnGLThread(() -> Sugar.onGoogleSignInRsp(a.id, a.name, a.email, a.photo));
        }
    }

    public void signOutGoogle() {
        GoogleSignIn.signOut();
        runOnGLThread(() -> Sugar.onGoogleSignInRsp("", "", "", ""));
    }

    // saves the image file to the gallery, in the album appName
    public static void saveImageToGallery(String filePath, String fileName, String appName) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        // The MIME type is guessed from the file name's extension, for example "p.png" gives
        // image/png.
        values.put(MediaStore.Images.Media.MIME_TYPE, URLConnection.guessContentTypeFromName(fileName));
        // RELATIVE_PATH is set only on Android Q and later, which puts the image under
        // Pictures/appName.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + appName);
        }
        ContentResolver resolver = r.getContentResolver();
        // Any failure in opening the file, inserting the row or copying leaves this at 0, and the
        // engine gets onImageSaved(0).
        int saved = 0;
        try (InputStream in = new FileInputStream(filePath)) {
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream out = resolver.openOutputStream(uri)) {
                m_2.a(in, out);
            }
            saved = 1;
        } catch (Exception e) {
            Log.e("e_2", "saveImage", e);
        }
        // The lambda needs an effectively final copy, because saved is reassigned.
        int result = saved;
        r.runOnGLThread(() -> Sugar.onImageSaved(result));
    }

    public void pickImage() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled pick and a missing data uri are ignored silently, with
        // no callback.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The picked content is copied to one fixed cache file, so each pick overwrites the last.
        File copy = new File(getCacheDir(), "picked_image");
        try (InputStream in = getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(copy)) {
            m_2.a(in, out);
        } catch (IOException e) {
            Log.e("e_2", "pickImage", e);
            return;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the image bounds are decoded, not the pixels. The reported size is the longer side,
        // so a 30×20 image gives 30.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(copy.getPath(), bounds);
        int size = Math.max(bounds.outWidth, bounds.outHeight);
        runOnGLThread(() -> Sugar.onImagePicked(copy.getPath(), size));
    }

    // the alarm that starts the notification service; extras play no part in matching it
    private PendingIntent notification(int id, String title, String message) {
        Intent intent = new Intent("ACTION_NOTIFICATION").setPackage(getPackageName())
                .putExtra("extra_title", title).putExtra("extra_content", message);
        // The request code (id) plus the action and package identify the alarm.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing match.
        return PendingIntent.getService(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void scheduleNotification(int timeSinceBootInSeconds, int id, String title, String message, boolean isRepeating) {
        AlarmManager alarms = (AlarmManager) getSystemService(ALARM_SERVICE);
        PendingIntent intent = notification(id, title, message);
        // Seconds since boot become milliseconds: 60 gives 60000. The multiplication uses a long
        // literal so large values do not overflow int.
        long at = timeSinceBootInSeconds * 1000L;
        if (isRepeating) {
            // A repeating alarm fires every day after the first trigger. ELAPSED_REALTIME alarms
            // do not wake the device.
            alarms.setRepeating(AlarmManager.ELAPSED_REALTIME, at, AlarmManager.INTERVAL_DAY, intent);
        } else {
            alarms.set(AlarmManager.ELAPSED_REALTIME, at, intent);
        }
    }

    public void cancelNotification(int id) {
        ((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(notification(id, null, null));
    }

    public void openSetting() {
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
    }

    public void requestNotificationPermission() {
        requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
    }

    public void initThinking() {
        // Created only once for the life of this activity.
        if (thinking == null) {
            thinking = new y8.a_2(this);
        }
    }
}
