/*
 * Wraps the system NotificationManager around one channel. The constructor creates that channel on
 * Android O and later. getNotification returns a builder bound to the channel with the app's icon.
 * notify and cancel post or remove a notification by id, and calling notify again with the same id
 * replaces the earlier one.
 */
package com.torvenix.downframework.http.okhttp.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Builds and posts the app's notifications (download progress, pushes) on one channel.
 */
public class NotificationHelper {

    private static final String CHANNEL_ID = "bm_download";
    private static final String CHANNEL_NAME = "下载";

    private final Context context;
    private final NotificationManager manager;

    public NotificationHelper(Context context) {
        this.context = context;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating one again with the same id does not make a
        // second channel, so each new helper may repeat this. IMPORTANCE_LOW shows progress
        // without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW));
        }
    }

    public Notification.Builder getNotification(String title, String content) {
        // Before API 26 there is no builder constructor that takes a channel id, so the old one is
        // used.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID)
                : new Notification.Builder(context);
        // The small icon is the app's own icon from its ApplicationInfo. Auto-cancel removes the
        // notification when it is tapped.
        return builder.setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setAutoCancel(true);
    }

    public void notify(int id, Notification.Builder builder) {
        manager.notify(id, builder.build());
    }

    public void cancel(int id) {
        manager.cancel(id);
    }
}
