package com.bralelor.android.common;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.bralelor.android.R;
import com.bralelor.android.ui.MainActivity;

/**
 * Shows push messages as system notifications that open the app when tapped.
 */
public class NotificationManager {

    /**
     * The device keeps the user's channel settings under this id. A new id makes a new channel
     * with default settings.
     */
    private static final String CHANNEL_ID = "bralelor_posts";
    private static final String CHANNEL_NAME = "Posts";

    public static void showNotification(Context context, String title, String message) {
        android.app.NotificationManager notificationManager =
                (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null)
            return;

        // From API 26 a notification without a channel is not shown; creating an existing
        // channel again changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    android.app.NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK is required when context is not an activity. CLEAR_TOP closes whatever sits
        // above an existing MainActivity in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Newer platforms reject pending intents that do not state their mutability.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE exists only from API 23, hence the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            flags |= PendingIntent.FLAG_IMMUTABLE;
        // Every message uses the same request code and intent, so all notifications share one
        // PendingIntent that FLAG_UPDATE_CURRENT refreshes.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, flags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon_home)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        // A new id per message, so a second post does not replace the first notification.
        notificationManager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
