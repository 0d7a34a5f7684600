// Stand-in for the push SDK's message handler (com.umeng.message.UmengMessageHandler): builds the
// notification shown for a delivered push message.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.umeng.message.entity.UMessage;

/**
 * Turns a delivered message into a notification; apps override getNotification to react first.
 */
public class UmengMessageHandler {

    private static final String CHANNEL_ID = "push";

    /**
     * The default notification: the message's title and text under the app icon.
     */
    @SuppressWarnings("deprecation")
    public Notification getNotification(Context context, UMessage uMessage) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送消息", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(uMessage.title)
                .setContentText(uMessage.text)
                .setAutoCancel(true);
        return builder.build();
    }
}
