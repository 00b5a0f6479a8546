/*
 * Declares a builder that takes a link URI, flags and extras through its setters and then produces
 * a ContentPayload from build.
 */
package viewcompat;

import android.net.Uri;
import android.os.Bundle;

/** Builds a content payload. */
public interface ContentInfoBuilder {
    ContentPayload build();

    void setLinkUri(Uri uri);

    void setFlags(int flags);

    void setExtras(Bundle extras);
}
