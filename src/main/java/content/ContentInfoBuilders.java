/*
 * Thin static wrappers that create a platform ContentInfo.Builder and set its extras, flags and
 * link URI, each forwarding straight to the builder. Callers must run on API 31 or higher, where
 * that builder class exists.
 */
package content;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import androidx.annotation.RequiresApi;

/** Calls on the platform content info builder (API 31). */
@RequiresApi(31)
public final class ContentInfoBuilders {
    private ContentInfoBuilders() {
    }

    public static ContentInfo.Builder create(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }
}
