/*
 * Looks up the notification system service once at construction and keeps it for later calls.
 */
package notifications;

import android.app.NotificationManager;
import android.content.Context;

/** Holds the notification manager of a context. */
public final class NotificationHelper {
    public final NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
    }
}
