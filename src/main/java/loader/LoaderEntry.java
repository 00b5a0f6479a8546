/*
 * Bridges a loader to LiveData. The entry registers as the loader's completion listener and
 * republishes each result as its own value for the paired observer.
 */
package loader;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.loader.content.Loader;

/** A loader with its owner and observer; hands each loaded result to the observer. */
public final class LoaderEntry extends MutableLiveData<Object>
        implements Loader.OnLoadCompleteListener<Object> {
    public final Loader loader;
    public LifecycleOwner owner;
    public LoaderDataObserver observer;

    @SuppressWarnings("unchecked")
    public LoaderEntry(Loader loader) {
        this.loader = loader;
        // Every entry registers under id 0.
        loader.registerListener(0, this);
    }

    @Override
    public void onLoadComplete(Loader<Object> loader, Object data) {
        // LiveData.setValue must run on the main thread, so results that arrive on other threads
        // go through postValue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(data);
        } else {
            postValue(data);
        }
    }

    @SuppressWarnings("unchecked")
    void destroy() {
        loader.cancelLoad();
        loader.reset();
        loader.unregisterListener(this);
    }
}
