/*
 * Formats epoch milliseconds as a date and time string through the platform DateUtils.
 */
package util;

import android.content.Context;
import android.text.format.DateUtils;

/** Formats times for the user. */
public final class DateUtil {

    private DateUtil() {
    }

    /** Date and time in the user's locale and format. */
    public static String formatDate(Context context, long millis) {
        // The year flag shows the year even for dates in the current year.
        return DateUtils.formatDateTime(context, millis,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR);
    }
}
