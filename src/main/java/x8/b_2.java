/*
 * Posts a reminder notification on one fixed channel, and creates that channel first on API 26 and
 * later, where a notification needs one. Every call uses notification id 1, so a new reminder
 * replaces the one already shown.
 */
package x8;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

public class b_2 {
    private static final String CHANNEL = "reminders";

    // posts a notification; a null tap opens the launch activity
    public static void c(Context context, String title, String content, PendingIntent tap) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel that already exists leaves it as it is, so calling this every
            // time does no harm.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Reminders", NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId(CHANNEL);
        }
        if (tap == null) {
            // The default tap opens the app's launch intent, with an immutable PendingIntent.
            tap = PendingIntent.getActivity(context, 0,
                    context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        }
        // Auto-cancel removes the notification when it is tapped.
        manager.notify(1, builder.setSmallIcon(context.getApplicationInfo().icon).setContentTitle(title)
                .setContentText(content).setContentIntent(tap).setAutoCancel(true).build());
    }
}
