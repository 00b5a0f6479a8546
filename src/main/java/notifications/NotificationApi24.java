/*
 * Isolates a call that exists from API 24; callers must check the SDK level before using it.
 */
package notifications;

import android.app.NotificationManager;

import androidx.annotation.RequiresApi;

/** Notification calls of API 24. */
@RequiresApi(24)
public final class NotificationApi24 {
    private NotificationApi24() {
    }

    public static boolean areNotificationsEnabled(NotificationManager manager) {
        return manager.areNotificationsEnabled();
    }
}
