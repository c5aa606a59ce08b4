/*
 * Posts and cancels the app's notifications through NotificationManagerCompat, using two channel
 * types that each carry an id string resource, a second string resource and an importance. The
 * constructor calls createChannels, so on API 26 and above each channel exists before notify posts
 * to it. notify then derives a short collapsed line from the text, keeps the full text in a
 * big-text style, and maps the channel importance to a priority for older versions. Notifications
 * are keyed by id and an optional tag, which the cancel methods use.
 */
package app.checkout.support;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import androidx.core.app.NotificationCompat;

import com.elnono.tenants.brakspear.R;

import java.util.List;

public class NotificationHelper {

    public final Context context;
    public final AppResources preferences;
    public final NotificationManager notificationManager;
    public final NotificationManagerCompat compatManager;

    public NotificationHelper(Context context, AppResources preferences) {
        this.context = context;
        this.preferences = preferences;
        // The platform manager is needed for the channel calls, and the compat manager posts and
        // cancels on every API level.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        compatManager = NotificationManagerCompat.from(context);
        createChannels();
    }

    public void cancelAll() {
        compatManager.cancelAll();
    }

    public void cancel(int id) {
        // A null tag matches notifications posted without a tag, as notify posts them.
        cancelTagged(id, null);
    }

    public void cancelTagged(int id, String tag) {
        compatManager.cancel(tag, id);
    }

    public final void createChannels() {
        if (Build.VERSION.SDK_INT >= 26) {
            List<NotificationChannel> channels = notificationManager.getNotificationChannels();
            for (ChannelType channelType : ChannelType.values()) {
                NotificationChannel channel = null;
                for (NotificationChannel it : channels) {
                    // The string from nameRes serves as the channel id; a channel with that id
                    // that is already registered is left as it is.
                    if (TextUtils.equals(it.getId(), preferences.getString(channelType.nameRes))) {
                        channel = it;
                        break;
                    }
                }
                if (channel == null) {
                    // The descriptionRes string is passed as the channel's user-visible name, and
                    // getImportance supplies the importance.
                    channel = new NotificationChannel(preferences.getString(channelType.nameRes),
                            preferences.getString(ChannelType.getDescriptionRes(channelType)),
                            ChannelType.getImportance(channelType));

                    notificationManager.createNotificationChannel(channel);
                }
            }
        }
    }

    public void notify(int id, String title, String text, PendingIntent intent, boolean foreground, ChannelType channelType) {
        // the collapsed text stops at the first line break, at most 45 characters in
        int max = 45;
        int endIndex = text.indexOf("\n");
        // A line break at index 0 does not count: the text is then treated as having none and is
        // cut only at 45 characters. Example: 'Order ready\nCollect at bar' cuts at 11 and shows
        // 'Order ready…', while a 60-character line with no break shows its first 45 characters
        // and an ellipsis.
        if (endIndex > 0) {
            max = Math.min(max, text.length());
        } else {
            endIndex = text.length();
        }
        endIndex = Math.min(max, endIndex);
        boolean truncated = text.length() != endIndex;
        // Foreground notifications are dismissed on tap. Other notifications are ongoing, so the
        // user cannot swipe them away, and they show their timestamp.
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, preferences.getString(channelType.nameRes))
                .setContentTitle(title)
                .setContentText(text.substring(0, endIndex) + (truncated ? "\u2026" : ""))
                .setContentIntent(intent)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(text))
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon))
                .setAutoCancel(foreground)
                .setOngoing(!foreground)
                .setPriority(toPriority(ChannelType.getImportance(channelType)));
        if (!foreground)
            notification.setShowWhen(true);
        // Posting again with the same id replaces the earlier notification.
        compatManager.notify(id, notification.build());
    }

    // channel importance to the matching pre-O notification priority
    public final int toPriority(int importance) {
        // Any importance outside the four listed, such as IMPORTANCE_NONE, maps to the default
        // priority.
        switch (importance) {
            case NotificationManager.IMPORTANCE_MAX:
                return Notification.PRIORITY_MAX;
            case NotificationManager.IMPORTANCE_HIGH:
                return Notification.PRIORITY_HIGH;
            case NotificationManager.IMPORTANCE_LOW:
                return Notification.PRIORITY_LOW;
            case NotificationManager.IMPORTANCE_MIN:
                return Notification.PRIORITY_MIN;
            case NotificationManager.IMPORTANCE_DEFAULT:
            default:
                return Notification.PRIORITY_DEFAULT;
        }
    }


    public enum ChannelType {

        DEFAULT(R.string.notification_channel_default_id, R.string.notification_channel_default_name, NotificationManager.IMPORTANCE_HIGH),
        REMINDER(R.string.notification_channel_reminders_id, R.string.notification_channel_reminders_name, NotificationManager.IMPORTANCE_DEFAULT);

        public int nameRes;
        public final int descriptionRes;
        public final int importance;

        ChannelType(int nameRes, int descriptionRes, int importance) {
            this.nameRes = nameRes;
            this.descriptionRes = descriptionRes;
            this.importance = importance;
        }

        public static int getDescriptionRes(ChannelType channelType) {
            return channelType.descriptionRes;
        }

        public static int getImportance(ChannelType channelType) {
            return channelType.importance;
        }
    }

}
