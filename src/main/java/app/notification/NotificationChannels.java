/*
 * Registers a notification channel with a default importance level and an app badge, on Android
 * 8.0 and later. The channel ID comes from the string lookup, and the visible name comes from the
 * app resources.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import app.notify.NoOp;
import app.strings.StringLookup;

import nu.drararex.android.R;

public abstract class NotificationChannels {

    public static void createDefaultChannel(Context context) {
        // Notification channels exist only from API level O, so on older devices the method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NoOp.touch();
            int importance = NotificationManager.IMPORTANCE_DEFAULT; // notification med ljud

            String channelId = StringLookup.get(25104); // kanal ID
            CharSequence channelName = context.getString(R.string.drararex_notification_channel_name);

            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            // A badge lets notifications posted on this channel mark the app icon.
            channel.setShowBadge(true);

            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            // The system manager holds the channel, so later notifications can refer to it by its
            // ID.
            notificationManager.createNotificationChannel(channel);
        }
    }
}
