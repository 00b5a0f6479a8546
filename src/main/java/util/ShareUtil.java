/*
 * Intent helpers for viewing links, opening store pages, sharing and e-mail. Each builds an intent
 * and hands it to start, which adds the new-task flag for non-activity contexts and turns a
 * missing handler into a toast instead of a crash.
 */
package util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

/**
 * Opens links and store pages and shares text, files and e-mails.
 */
public final class ShareUtil {

    /** Store the app is distributed through. */
    public static String value = "google";

    static void start(Context context, Intent intent) {
        // Starting an activity from a non-activity context, such as a service or the application,
        // needs the new-task flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The toast shows the intent's data Uri; chooser intents carry none, so their toast
            // text is null.
            Toast.makeText(context, String.valueOf(intent.getData()), Toast.LENGTH_LONG).show();
        }
    }

    public static void openUrl(Context context, String url) {
        if (context != null && url != null) {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    public static void openLink(Context context, String url) {
        openUrl(context, url);
    }

    /** Opens the store page of the package, or the url without a store. */
    public static void openPackage(Context context, String packageName, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packageName));
        // The presence of a store app is checked first; a null context also falls through to
        // openUrl, which then does nothing.
        if (context != null && !context.getPackageManager()
                .queryIntentActivities(intent, 0).isEmpty()) {
            start(context, intent);
        } else {
            openUrl(context, url);
        }
    }

    /**
     * Shares the text and, when given, the file of the mime type through a chooser. With no Uri
     * and no text, the last argument is the text.
     */
    public static void share(Context context, String title, String text, Uri uri, String mime) {
        if (uri == null && text == null) {
            // With no uri and no text, the mime argument is used as the text, and the type falls
            // back to text/plain.
            text = mime;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text)
                .setType(uri != null && mime != null ? mime : "text/plain");
        if (title != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        if (uri != null) {
            // The read grant lets the receiving app open the content Uri.
            intent.putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // The chooser is titled with the same title, which may be null.
        start(context, Intent.createChooser(intent, title));
    }

    /** Shares the text with the store it was made for as referrer. */
    public static void shareText(Context context, String title, String text, Uri uri,
            String store) {
        Intent intent = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text)
                .putExtra(Intent.EXTRA_SUBJECT, title).setType("text/plain");
        if (store != null) {
            intent.putExtra(Intent.EXTRA_REFERRER_NAME, store);
        }
        if (uri != null) {
            intent.putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        start(context, Intent.createChooser(intent, title));
    }

    public static void sendEmail(Context context, String to, String subject, String body) {
        // The mailto scheme limits handlers to e-mail apps; the recipient goes into the extra as a
        // one-element array.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_EMAIL, new String[] {to})
                .putExtra(Intent.EXTRA_SUBJECT, subject);
        if (body != null) {
            intent.putExtra(Intent.EXTRA_TEXT, body);
        }
        start(context, intent);
    }

    /** E-mails a report with the app, device and unlock state and the extra text. */
    public static void sendReport(Context context, String to, boolean unlocked, String extra) {
        // Body lines: package name, manufacturer and model, Android release with SDK level, locked
        // or unlocked, then the extra text if given. The package name is also the subject.
        String body = context.getPackageName() + "\n" + Build.MANUFACTURER + " " + Build.MODEL
                + "\nAndroid " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")"
                + "\n" + (unlocked ? "unlocked" : "locked") + (extra != null ? "\n" + extra : "");
        sendEmail(context, to, context.getPackageName(), body);
    }
}
