/*
 * ViewModel that keeps loader entries keyed by id so they survive configuration changes. Clearing
 * the model destroys every loader.
 */
package loader;

import android.util.SparseArray;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** View model keeping a fragment's loaders by id across configuration changes. */
public final class LoaderStore extends ViewModel {
    public static final ViewModelProvider.Factory FACTORY = new ViewModelProvider.Factory() {
        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Ignores the requested class and always builds a LoaderStore.
            return (T) new LoaderStore();
        }
    };

    public final SparseArray<LoaderEntry> loaders = new SparseArray<>();
    public boolean creatingLoader;

    @Override
    protected void onCleared() {
        // Each entry is destroyed before the map is cleared, so no loader keeps running or
        // listening.
        for (int i = 0; i < loaders.size(); i++) {
            loaders.valueAt(i).destroy();
        }
        loaders.clear();
    }
}
