/*
 * Attaches shared content URIs to an intent as clip data, so the receiving app is granted read
 * access to every one of them.
 */
package app.share;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

/** Share intent helpers. */
public final class ShareHelper {
    private ShareHelper() {
    }

    /** Puts the streams into the clip data of the intent and lets the receiver read them. */
    public static void copyStreamsToClipData(Intent intent, List<Uri> uris) {
        // An empty list leaves the intent untouched, with no clip data and no grant flag.
        if (uris.isEmpty()) {
            return;
        }
        // The first URI seeds the clip, labelled with the intent's MIME type; the others are
        // appended in order.
        ClipData clip = new ClipData(null, new String[] {intent.getType()},
                new ClipData.Item(uris.get(0)));
        for (int i = 1; i < uris.size(); i++) {
            clip.addItem(new ClipData.Item(uris.get(i)));
        }
        intent.setClipData(clip);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
