/*
 * Read-only view of content that an input method commits; getDescription returns its clip
 * description.
 */
package p0;

import android.content.ClipDescription;
import android.net.Uri;

/** Content committed by an input method: its uris, description and read permission. */
public interface InputContent {
    /** @return The platform content info, or {@code null} below its API. */
    Object a();

    /** @return The content uri. */
    Uri b();

    /** Releases the read permission of the content. */
    void c();

    /** @return The link uri. */
    Uri d();

    /**
     * A ClipDescription carries the content's MIME types and label.
     */
    ClipDescription getDescription();
}
