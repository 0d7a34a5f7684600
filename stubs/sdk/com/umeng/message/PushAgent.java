// Stand-in for the push SDK's entry point (com.umeng.message.PushAgent). No push service can be
// reached; this plain version keeps the handlers the app registers and hands them any UMessage
// delivered through deliverMessage / deliverNotificationClick, and gives the app a device token
// when it turns push on.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Keeps the message and click handlers and passes delivered messages to them.
 */
public class PushAgent {

    private static PushAgent sInstance;

    private static final String DEVICE_TOKEN = java.util.UUID.randomUUID().toString().replace("-", "");

    private final Context mContext;
    private UmengMessageHandler mMessageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler mClickHandler = new UmengNotificationClickHandler();
    private boolean mMergeNotification = true;
    private boolean mEnabled = true;
    private int mNextNotificationId = 1;

    private PushAgent(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent(context);
        }
        return sInstance;
    }

    /**
     * With merging off, every message gets its own notification; with it on, each new one
     * replaces the last.
     */
    public void setMergeNotificaiton(boolean merge) {
        mMergeNotification = merge;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        mMessageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        mClickHandler = handler;
    }

    /**
     * Turns delivery off; messages delivered afterwards are dropped. There is no registration
     * id here, so the callback gets an empty one.
     */
    public void disable(IUmengUnregisterCallback callback) {
        mEnabled = false;
        if (callback != null) {
            callback.onUnregistered("");
        }
    }

    public void enable() {
        mEnabled = true;
    }

    /**
     * Turns delivery on and tells the callback this device's token, one per device (here: per
     * process).
     */
    public void enable(IUmengRegisterCallback callback) {
        // The callback runs at once on the calling thread with the per-process token, whereas the
        // real PushAgent registers with the push service in the background and calls back later,
        // or not at all if registration fails.
        mEnabled = true;
        if (callback != null) {
            callback.onRegistered(DEVICE_TOKEN);
        }
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    /**
     * Hands a received message to the message handler and shows the notification it builds.
     */
    public synchronized void deliverMessage(UMessage message) {
        if (!mEnabled) {
            return;
        }
        Notification notification = mMessageHandler.getNotification(mContext, message);
        if (notification == null) {
            return;
        }
        int id = mMergeNotification ? 0 : mNextNotificationId++;
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(id, notification);
        }
    }

    /**
     * Hands the message of a tapped notification to the click handler.
     */
    public void deliverNotificationClick(UMessage message) {
        if (!mEnabled) {
            return;
        }
        mClickHandler.dealWithCustomAction(mContext, message);
    }
}
