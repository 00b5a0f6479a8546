/*
 * Keeps the platform object behind a compat type in target, with kind telling which one it is: the
 * ContentInfo constructor always sets kind to 0, while the View constructor takes kind from its
 * caller.
 */
package wrapper;

import android.view.ContentInfo;
import android.view.View;

/** Holds the platform object behind a compat type: a content info, or a view (kind 29). */
public final class CompatWrapper {
    public final int kind;
    public final Object target;

    public CompatWrapper(ContentInfo contentInfo) {
        this.kind = 0;
        this.target = contentInfo;
    }

    public CompatWrapper(int kind, View view) {
        this.kind = kind;
        this.target = view;
    }
}
