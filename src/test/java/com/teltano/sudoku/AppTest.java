/*
 * Robolectric tests that drive the game bridge. Each test launches a fresh MainActivity, calls
 * Sugar and Stats as the engine does, and checks the results through shadows and through lines
 * written to the log. The log is read back by tag: "cocos2dcpp" holds the engine callbacks one per
 * line, and the SDK tags hold their calls. Comparing the joined lines checks both the content and
 * the order of the calls.
 */
package com.teltano.sudoku;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import a9.p_2;

import android.app.*;
import android.content.*;
import android.graphics.Bitmap;
import android.net.*;
import android.os.*;
import android.provider.MediaStore.Images.Media;

import com.android.billingclient.api.BillingClient;
import com.facebook.Profile;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.sun.net.httpserver.HttpServer;
import com.teltano.stats.Stats;
import com.teltano.sugar.Sugar;
import com.teltano.sugar.e_2;

import java.io.*;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.*;
import java.util.stream.Collectors;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

// Sugar and Stats as the engine calls them, on a MainActivity launched from the manifest.
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private MainActivity activity;

    @Before
    public void launch() {
        // setup() drives the activity through create, start and resume, so e_2.r points at it
        // before each test.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // what a stand-in logged, a call a line
    private static String log(String tag) {
        // Joins the messages logged under one tag with newlines, in the order they were logged.
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.joining("\n"));
    }

    private Intent started() {
        // Pops the next started activity intent and returns null when none is left. linksAndReview
        // loops until null.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void start() {
        assertTrue(activity.getApplication() instanceof SudokuApp && e_2.r == activity && activity.iap instanceof p_2);
        // Exactly one Adjust start is expected, carrying the app token and the "production"
        // environment.
        assertEquals("onCreate YOUR_APP_TOKEN production", log("Adjust"));
        String ads = log("AppLovinSdk");
        assertEquals("initialize [YOUR_MAX_BANNER_AD_UNIT_ID, YOUR_MAX_INTERSTITIAL_AD_UNIT_ID, YOUR_MAX_REWARD_AD_UNIT_ID]", ads);
        System.out.println("Started MainActivity in SudokuApp as e_2.r with p_2, " + ads);

        var second = Robolectric.buildActivity(MainActivity.class);
        // A second activity that is not the task root is expected to leave iap null and to add no
        // second ad-SDK initialize line.
        shadowOf(second.get()).setIsTaskRoot(false);
        assertNull(second.setup().get().iap);
        assertEquals(ads, log("AppLovinSdk"));
    }

    @Test
    public void eventsAndRemoteConfig() {
        Bundle params = new Bundle();
        params.putInt("lv", 3);
        Stats.onEvent("start");
        Stats.onEvent("win", params);
        // With r cleared, "quit" still reaches Firebase but adds no cocos2dcpp report, so only
        // start and win appear there.
        e_2.r = null;
        Stats.onEvent("quit");
        // 1.5 becomes a double and "v" a string. The bundle prints its keys as s then x.
        Sugar.onFirebaseEvent("a", "{\"x\":1.5,\"s\":\"v\"}");
        Sugar.setUserProperty("k", 7);
        assertEquals("reportSNEvent(start)\nreportSNEventWithParams(win, {\"lv\":3})", log("cocos2dcpp"));
        assertEquals("logEvent start null\nlogEvent win Bundle[{lv=3}]\nlogEvent quit null\n"
                + "logEvent a Bundle[{s=v, x=1.5}]\nsetUserProperty k=7", log("FirebaseAnalytics"));
        // The Thinking instance is expected to log its init exactly once.
        assertEquals("init com.sudoku.puzzles.master", log("ThinkingAnalytics"));
        e_2.r = activity;
        Sugar.onFacebookEvent("fb", "{\"n\":2}");
        assertEquals("logEvent fb Bundle[{n=2}]", log("AppEventsLogger"));
        // 3000000000 is too large for int and arrives as 3.0E9, while lv stays the int 3. The
        // empty "t" value is absent from the expected parameters. Bad JSON ("t2") still tracks an
        // event, with no parameters.
        Sugar.onAdjustEvent("t1", "{\"lv\":3,\"big\":3000000000,\"t\":\"\"}");
        Sugar.onAdjustEvent("t2", "{bad");
        assertTrue(log("Adjust").endsWith("t1 null null null {big=3.0E9, lv=3}\ntrackEvent t2 null null null {}"));

        // The expected "3 classic 0" comes from hint_count 3 and theme "classic". The int read of
        // the non-numeric theme gives 0, and the unknown string key "x" adds nothing after that 0.
        assertEquals("3 classic 0", Sugar.getIntConfig("hint_count") + " " + Sugar.getStringConfig("theme") + " "
                + Sugar.getIntConfig("theme") + Sugar.getStringConfig("x"));
        Sugar.showFirebaseRemoteConfigs();
        assertEquals("hint_count = 3\ntheme = classic\n", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The installation-id dialog opens only after the main looper runs the completion
        // listener. Only the message length is checked.
        Sugar.showFirebaseInstallationToken();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(36, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().length());
    }

    @Test
    public void notification() throws Exception {
        var alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        Sugar.scheduleNotification(60, 5, "Daily", "Come back", false);
        var alarm = alarms.getScheduledAlarms().get(0);
        // A 60-second one-shot alarm with id 5 is expected as type 3 (ELAPSED_REALTIME),
        // triggering at 60000 ms, with interval 0.
        assertEquals("3 60000 0", alarm.type + " " + alarm.triggerAtTime + " " + alarm.interval);
        alarm.operation.send();
        var service = Robolectric.buildService(SudokuService.class).create().get();
        // Firing the alarm starts the service, which returns START_NOT_STICKY. An "OTHER" action
        // and a null intent are expected to make it stop itself.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(shadowOf(activity.getApplication()).getNextStartedService(), 0, 1));
        service.onStartCommand(new Intent("OTHER"), 0, 2);
        service.onStartCommand(null, 0, 3);
        assertTrue(shadowOf(service).isStoppedBySelf());
        var shown = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Daily Come back", shown.extras.getString(Notification.EXTRA_TITLE) + " " + shown.extras.getString(Notification.EXTRA_TEXT));
        // The notification's tap target is expected to resolve to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        // Scheduling id 5 again replaces its alarm, so the first entry now has a daily interval.
        // Cancelling id 5 then leaves only id 6.
        Sugar.scheduleNotification(60, 5, "Daily", "Come back", true);
        Sugar.scheduleNotification(90, 6, "Other", "One", false);
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.getScheduledAlarms().get(0).interval);
        Sugar.cancelNotification(5);
        assertEquals(6, shadowOf(alarms.getScheduledAlarms().get(0).operation).getRequestCode());
        assertEquals(1, alarms.getScheduledAlarms().size());
        Sugar.requestNotificationPermission();
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void purchases() throws Exception {
        String gem = "sudoku.three.dollar.diamond";
        BillingClient.addProduct(gem, "$2.99", 2990000, "USD");
        // Unknown product "x" joins "", 0 and "" into "0", after the real values.
        assertEquals("$2.99 2990000 USD 0", Sugar.getPrice(gem) + " " + Sugar.getMicroPrice(gem) + " " + Sugar.getCurrencyCode(gem) + " "
                + Sugar.getPrice("x") + Sugar.getMicroPrice("x") + Sugar.getCurrencyCode("x"));
        Sugar.openSubscriptionManager();
        assertEquals("https://play.google.com/store/account/subscriptions?package=com.sudoku.puzzles.master", started().getDataString());

        var posts = new LinkedBlockingQueue<String>();
        // Port 0 binds any free port. The handler queues each request body and answers 200 with no
        // body.
        var server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            posts.add(new String(exchange.getRequestBody().readAllBytes()));
            exchange.sendResponseHeaders(200, -1);
        });
        server.start();
        // iap is replaced with a p_2 that posts to the local server and uses Adjust token "T2" for
        // this product.
        activity.iap = new p_2(activity, "k1", "http://127.0.0.1:" + server.getAddress().getPort(), Map.of(gem, "T2"));
        // The first pay fails because no purchase is armed. payNextPurchase makes the second one
        // succeed.
        Sugar.pay(gem);
        BillingClient.payNextPurchase();
        Sugar.pay(gem);
        // The POST runs on its own thread, so the test waits up to 20 seconds for it.
        String post = posts.poll(20, TimeUnit.SECONDS);
        server.stop(0);
        // The first restore replays the owned purchase and then finishes. After consume, the
        // second restore reports only the finish.
        Sugar.restorePurchase();
        Sugar.consumePurchase(gem);
        Sugar.restorePurchase();
        // Log line index 3 is the successful onPayResult. The restore must repeat it exactly,
        // order id included.
        String type = "getIapItemType(" + gem + ")\n", paid = log("cocos2dcpp").split("\n")[3];
        assertEquals(type + "onPayResult(" + gem + ", false, 0, )\n" + type + paid + "\n" + type + paid + "\nonIapRestoreFinish()\nonIapRestoreFinish()", log("cocos2dcpp"));
        // The order id is taken from that line by removing everything up to "true, 0, " and the
        // closing parenthesis.
        String order = paid.replaceAll(".*true, 0, |\\)", "");
        assertTrue(log("Adjust").endsWith("production\ntrackEvent T2 2.99 USD " + order + " {}"));
        // The body must hold its fields in a fixed order, with non-empty token and adid and the
        // key k1.
        assertTrue(post, post.matches("\\{\"product_id\":\"" + gem + "\",\"purchase_token\":\".+\",\"adid\":\".+\",\"key\":\"k1\"}"));
    }

    @Test
    public void shareAndSignIn() {
        Sugar.share(0, "Sudoku", "Try it", "https://example.org/s", "content://i/1");
        // The chooser wraps the send intent, so the test reads it back from EXTRA_INTENT.
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Sudoku https://example.org/s Try it content://i/1", send.getStringExtra(Intent.EXTRA_TEXT) + " "
                + send.getStringExtra(Intent.EXTRA_SUBJECT) + " " + send.getParcelableExtra(Intent.EXTRA_STREAM));

        Profile.setCurrentProfile(new Profile("1", "Ann", "a@x.org", "p"));
        Sugar.signInFacebook();
        Sugar.signOutFacebook();
        // Signing in after a sign-out reports empty strings, because the sign-out cleared the
        // profile. Google follows the same sequence.
        Sugar.signInFacebook();
        GoogleSignIn.signIn(new GoogleSignIn.Account("2", "Bo", "b@x.org", "q"));
        Sugar.signInGoogle();
        Sugar.signOutGoogle();
        Sugar.signInGoogle();
        assertEquals("onFacebookSignInRsp(1, Ann, a@x.org, p)\nonFacebookSignInRsp(, , , )\nonFacebookSignInRsp(, , , )\n"
                + "onGoogleSignInRsp(2, Bo, b@x.org, q)\nonGoogleSignInRsp(, , , )\nonGoogleSignInRsp(, , , )", log("cocos2dcpp"));
    }

    @Test
    public void linksAndReview() throws Exception {
        Sugar.openSetting();
        var browser = new ComponentName("org.browser", "org.browser.View");
        var filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addAction(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        for (String scheme : new String[]{"https", "http", "market", "mailto"}) {
            filter.addDataScheme(scheme);
        }
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
        // With activity checking on, only intents that resolve can start. The registered browser
        // filter covers the https, http, market and mailto schemes.
        shadowOf(activity.getApplication()).checkActivities(true);
        Sugar.openFbPage("123", "sudoku");
        Sugar.openInstagram("sudoku");
        Sugar.rateApp();
        String opened = "";
        for (Intent intent; (intent = started()) != null; ) {
            opened += intent.getDataString() + " ";
        }
        // Started intents come back newest first, so rateApp's market link is listed first and
        // openSetting's package uri last.
        assertEquals("market://details?id=com.sudoku.puzzles.master http://instagram.com/sudoku "
                + "https://www.facebook.com/sudoku package:com.sudoku.puzzles.master ", opened);
        Sugar.sendFeedback();
        // The feedback subject is expected to read label, version 1.0, the model and Android 15.
        assertEquals("Sudoku 1.0 (" + Build.MODEL + ", Android 15)", started().getStringExtra(Intent.EXTRA_SUBJECT));
        Sugar.rateInApp();
        shadowOf(Looper.getMainLooper()).idle();
        // In-app review cannot reach the store under the test, so it is expected to log error -1.
        assertTrue(log("ReviewManager").startsWith("error: -1: Review Error(-1): The Play Store app"));
    }

    @Test
    public void factsAndFeel() {
        // Version "1.0", build 1, OS version 35 and channel "google" are expected.
        assertEquals("1.0 1 35 google", Sugar.getVersion() + " " + Sugar.getBuild() + " " + Sugar.getOsVersion() + " " + Sugar.getChannel());
        var vibrator = shadowOf(activity.getSystemService(Vibrator.class));
        Sugar.vibrate();
        Sugar.vibrateOneShot(100, 40);
        // After 99 ms only the immediate 30 ms vibration has run. One more millisecond delivers
        // the delayed 40 ms vibration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
        assertEquals(30, vibrator.getMilliseconds());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(40, vibrator.getMilliseconds());
        Sugar.performHapticFeedback();
        assertNotEquals(-1, shadowOf(activity.getWindow().getDecorView()).lastHapticFeedbackPerformed());
        Sugar.exit();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void files() throws Exception {
        assertTrue(Sugar.copyAssetToCache("a.zip", "a.zip"));
        // A missing asset returns false instead of throwing.
        assertFalse(Sugar.copyAssetToCache("x.zip", "x.zip"));
        assertEquals("hello", new String(Sugar.readZipEntry("a.zip", "b.txt")));
        // A missing entry and a missing zip are both expected to give null.
        assertNull(Sugar.readZipEntry("a.zip", "x"));
        assertNull(Sugar.readZipEntry("x.zip", "b.txt"));

        var resolver = shadowOf(activity.getContentResolver());
        var png = new ByteArrayOutputStream();
        // A 30×20 PNG, so the picked size later is 30.
        Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        File image = new File(activity.getCacheDir(), "s.png");
        new FileOutputStream(image).write(png.toByteArray());
        var saved = new ByteArrayOutputStream();
        // Output for the uri the insert is expected to return is captured, so the saved bytes can
        // be compared with the source.
        resolver.registerOutputStream(Uri.parse(Media.EXTERNAL_CONTENT_URI + "/1"), saved);
        Sugar.saveImageToGallery(image.getPath(), "p.png", "Sudoku");
        var values = resolver.getInsertStatements().get(0).getContentValues();
        // The display name and the relative path under Pictures are expected to come from the file
        // name and the album name.
        assertEquals("p.png Pictures/Sudoku", values.get(Media.DISPLAY_NAME) + " " + values.get(Media.RELATIVE_PATH));
        assertArrayEquals(png.toByteArray(), saved.toByteArray());
        // A missing source file is expected to report onImageSaved(0).
        Sugar.saveImageToGallery("/x.png", "q.png", "Sudoku");

        Sugar.pickImage();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        resolver.registerInputStream(Uri.parse("content://i/1"), new ByteArrayInputStream(png.toByteArray()));
        // The cancelled result is ignored. The OK result copies the registered stream and reports
        // the cache path with size 30.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://i/1")));
        assertEquals("onImageSaved(1)\nonImageSaved(0)\nonImagePicked(" + activity.getCacheDir() + "/picked_image, 30)", log("cocos2dcpp"));
    }
}
