/*
 * Posts a notification reminding the user to finish setup; tapping it opens EvneFenActivity and
 * dismisses it. The notification is built first, and on API 26 and later its channel is created
 * before posting, because posting to a missing channel shows nothing there. Nothing is shown
 * unless notificationManager has been set.
 */
package app.ui3;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import com.clusterdev.hindikeyboard.R;

import app.evnefen.EvneFenActivity;

import androidx.core.app.NotificationCompat;

public final class SetupReminderNotifier {

    /** Manager used to display notifications. */
    public NotificationManager notificationManager;

    public final void showSetupReminder(EvneFenActivity activity) {
        // The channel id is passed on every version; NotificationCompat ignores it below API 26.
        NotificationCompat.Builder n = new NotificationCompat.Builder(activity, NOTIFICATION_CHANNEL_ID);
        n.setSmallIcon(R.drawable.ic_native_letter);
        n.setColor(activity.getColor(R.color.blue_button_background_color));

        String message = "Tap to setup";
        String title =
                activity.getString(R.string.not_activated_notification_text, activity.getString(R.string.keyboard_name));

        n.setContentTitle(title);
        n.setContentText(message);
        n.setAutoCancel(true);
        // Priority applies only below API 26; from there the channel's IMPORTANCE_LOW governs.
        n.setPriority(1); // high priority

        // Launch from notification
        Intent notificationIntent = new Intent(activity, EvneFenActivity.class);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls, and newer
        // platform versions require an explicit mutability flag such as FLAG_IMMUTABLE.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(
                        activity,
                        0,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        n.setContentIntent(pendingIntent);

        Notification notification = n.build();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel =
                    new NotificationChannel(
                            NOTIFICATION_CHANNEL_ID,
                            "Setup reminder",
                            NotificationManager.IMPORTANCE_LOW);
            // On a secure lock screen the notification shows without its content.
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        if (notificationManager != null) {
            // With a fixed ID, a repeated reminder replaces the previous one instead of stacking.
            notificationManager.notify(SETUP_REMINDER_NOTIFICATION_ID, notification);
        }
    }

    /** ID of the setup reminder notification. */
    private static final int SETUP_REMINDER_NOTIFICATION_ID = 4567890;

    /** ID of the notification channel used for the setup reminder. */
    private static final String NOTIFICATION_CHANNEL_ID = "default";
}
