/*
 * LiveData observer that shows or hides a presets view according to a loader's result.
 */
package loader;

import android.database.Cursor;

import androidx.lifecycle.Observer;
import androidx.loader.content.Loader;

import app.dispatch.TaggedDispatcher;
import com.calranix.android.dynamic.support.theme.view.DynamicPresetsView;

/** Shows the presets strip of the callbacks' view once its loader has found presets. */
public final class LoaderDataObserver implements Observer<Object> {
    public final Loader loader;
    public final TaggedDispatcher callbacks;

    public LoaderDataObserver(Loader loader, TaggedDispatcher callbacks) {
        this.loader = loader;
        this.callbacks = callbacks;
    }

    @Override
    public void onChanged(Object data) {
        // Does nothing unless the dispatcher's data is a DynamicPresetsView.
        if (callbacks.data instanceof DynamicPresetsView) {
            // The strip is shown only for a Cursor with at least one row. Null, an empty cursor or
            // any other value hides it.
            DynamicPresetsView.setShown((DynamicPresetsView) callbacks.data,
                    data instanceof Cursor && ((Cursor) data).getCount() > 0);
        }
    }
}
