package com.norsafen.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.norsafen.R;

/**
 * Helpers for the app's one notification channel. Creating, deleting and posting all use the id in
 * R.string.channel_id, so changing that string orphans an existing channel.
 */
public class NotificationUtil {

    public static void createNotificationChannel(Context context) {

        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = context.getString(R.string.channel_id);
            CharSequence name = context.getString(R.string.channel_name);
            String description = context.getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            channel.setShowBadge(true);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

    }

    public static void deleteNotificationChannel(Context context) {
        // Channels exist only from API 26; below that this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.deleteNotificationChannel(context.getString(R.string.channel_id));
            }
        }
    }

    public static void showNotification(Context context, Class<?> targetClass, String title, String text) {

        // Set up an intent so that tapping the notifications returns to this app:
        Uri soundUri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // NEW_TASK is needed because the context may not be an activity. CLEAR_TASK drops the
        // existing task, so the target starts fresh on top of its parents.
        Intent intent = new Intent(context, targetClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Add the target's parent activities to the task stack
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Uses the parent declared for targetClass in the manifest, so Back from the target goes
        // to that parent instead of leaving the app.
        stackBuilder.addParentStack(targetClass);
        stackBuilder.addNextIntent(intent);

        // The fixed request code 1001 with FLAG_UPDATE_CURRENT reuses one PendingIntent across
        // calls and replaces its intent with the latest one.
        PendingIntent pendingIntent =
                stackBuilder.getPendingIntent(1001, PendingIntent.FLAG_UPDATE_CURRENT);

        // Create a notification and set the notification channel
        String CHANNEL_ID = context.getString(R.string.channel_id);
        // On API 26+ the channel's sound and importance win over setSound, and the channel must
        // already exist or the notification is not shown.
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setSmallIcon(R.drawable.notification_icon)
                .setContentIntent(pendingIntent)
                .build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // The fixed id 1001 makes each new notification replace the previous one rather than
            // stack.
            notificationManager.notify(1001, notification);
        }

    }

}
