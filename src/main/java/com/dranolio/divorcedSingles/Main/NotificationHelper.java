/*
 * Wraps a context so notifications go through one channel. The constructor creates channel1ID on
 * Android 8.0 and later, getManager fetches the notification service once and caches it, and
 * getChannel1Notification returns a builder that the caller posts itself.
 */
package com.dranolio.divorcedSingles.Main;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dranolio.divorcedSingles.R;

/**
 * Creates the app's notification channel 1 and builds notifications on it.
 */
public class NotificationHelper extends ContextWrapper {
    public static final String channel1ID = "channel1ID";

    private NotificationManager mManager;

    public NotificationHelper(Context base) {
        super(base);
        // Channels exist only from API 26; on older versions no channel is created and builders
        // still carry the id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getManager().createNotificationChannel(new NotificationChannel(channel1ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public NotificationManager getManager() {
        // Fetched on first use, which on newer versions is the constructor's channel step.
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    public NotificationCompat.Builder getChannel1Notification(String title, String message) {
        // setAutoCancel removes the notification when it is tapped; the caller still picks the id
        // and calls notify.
        return new NotificationCompat.Builder(getApplicationContext(), channel1ID)
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.drawable.ic_nav_zapping_active)
                .setAutoCancel(true);
    }
}
