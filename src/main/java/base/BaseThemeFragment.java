/*
 * Base for theme screens that keeps the activity search view in step with the fragment. The open
 * state is restored in onCreate, re-expanded once the view exists, and recorded again on pause,
 * when any search watcher this fragment added is also removed. Exports go through a launcher
 * registered in onCreate: once the user picks a destination, the bytes at exportedUri are copied
 * there and a toast reports the result. Subclasses supply the layout, the theme model and the
 * change callbacks, and opt into search through hooks that return false or null here.
 */
package base;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.calranix.android.dynamic.support.model.DynamicAppTheme;
import com.calranix.android.dynamic.support.theme.view.base.DynamicThemePreview;
import com.calranix.theme.R;

import java.io.InputStream;
import java.io.OutputStream;

import ads.fragment.BaseFragment;
import app.preferences.AppPreferences;
import app.search.BaseActivity;
import dialog.ThemeDialog;
import fragments.SearchTarget;
import theme.ThemeData;

/**
 * Fragment showing themes: applies and saves them and filters them with the activity search
 * field.
 *
 * @param <T> The type of the theme.
 */
public abstract class BaseThemeFragment<T extends ThemeData> extends BaseFragment
        implements SearchTarget {

    public DynamicThemePreview themePreview;

    /**
     * Launcher to save the exported theme file.
     */
    public ActivityResultLauncher<android.content.Intent> saveRequest;
    public Uri exportedUri;
    public boolean searchViewVisible;
    public TextWatcher searchListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // A fresh start, with no saved bundle, gives false.
        searchViewVisible = savedInstanceState != null
                && savedInstanceState.getBoolean("ads_state_search_view_visible");
        // The activity-result API requires launchers to be registered before the fragment starts,
        // so this happens in onCreate; results arrive in onSaveResult.
        saveRequest = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), this::onSaveResult);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the value restored in onCreate or recorded in onPause, so coming back to the
        // fragment reopens a search that was open when it left.
        if (searchViewVisible && hasSearchView() && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).expandSearchView();
        }
    }

    @Override
    public void onPause() {
        if (getActivity() instanceof BaseActivity) {
            // Removing the watcher stops text typed elsewhere from reaching this fragment while it
            // is paused. Clearing the field lets setSearchListener add one again later.
            searchViewVisible = ((BaseActivity) getActivity()).isSearchViewExpanded();
            if (searchListener != null) {
                ((BaseActivity) getActivity()).searchEditText.removeTextChangedListener(searchListener);
                searchListener = null;
            }
        }
        super.onPause();
    }

    /**
     * Notes whether the activity search view is open, so the fragment picks its menu for it.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (hasSearchView() && getActivity() instanceof BaseActivity) {
            searchViewVisible = ((BaseActivity) getActivity()).isSearchViewExpanded();
        }
    }

    /**
     * Filters the fragment with the activity search field while it is resumed.
     */
    public void setSearchListener(BaseThemeFragment<?> fragment) {
        // The assignment runs only when no watcher is held, so repeated calls add at most one. The
        // watcher comes from the given fragment, which may be a different one, and a null watcher
        // leaves nothing registered.
        if (isSearchEnabled() && getActivity() instanceof BaseActivity && searchListener == null
                && (searchListener = fragment.createTextWatcher()) != null) {
            ((BaseActivity) getActivity()).searchEditText.addTextChangedListener(searchListener);
        }
    }

    public void onSaveResult(ActivityResult result) {
        // Returns without doing anything when the picker was cancelled, returned no destination,
        // or no export file is waiting in exportedUri.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null
                || result.getData().getData() == null || exportedUri == null) {
            return;
        }
        // Both streams close automatically, and any failure to open, read or write ends in the
        // error toast.
        try (InputStream input = requireContext().getContentResolver().openInputStream(exportedUri);
                OutputStream output = requireContext().getContentResolver().openOutputStream(
                        result.getData().getData())) {
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte chunks until read reports end of stream with -1. A 20000-byte
            // file takes reads of 8192, 8192 and 3616 bytes.
            for (int read; (read = input.read(buffer)) > 0; ) {
                output.write(buffer, 0, read);
            }
            // Reached only after every byte is written; subclasses may override saveExport.
            saveExport(1, result.getData().getData());
        } catch (Exception e) {
            Toast.makeText(requireContext(), R.string.ads_theme_export_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tells that the exported theme is saved to the uri.
     */
    public void saveExport(int requestCode, Uri uri) {
        Toast.makeText(requireContext(), R.string.ads_theme_save_done, Toast.LENGTH_SHORT).show();
    }

    /** The theme's code as a 2D code bitmap of the given size, or null. */
    public Bitmap getBitmap(ThemeData themeData, int size) {
        // Only a DynamicAppTheme has a JSON form here; any other ThemeData gives null instead of a
        // bitmap.
        return themeData instanceof DynamicAppTheme
                ? ThemeDialog.createCode(((DynamicAppTheme) themeData).toJsonString(), size) : null;
    }

    public void onRequestFailed(int requestCode, ThemeData themeData, Exception exception) {
        // The exception is not shown to the user; the failure is reported through dispatchResult
        // as the generic error toast.
        dispatchResult(requestCode, themeData, false);
    }

    /** Tells whether the request for the theme succeeded. */
    public void dispatchResult(int requestCode, ThemeData themeData, boolean success) {
        Toast.makeText(requireContext(), success ? R.string.ads_theme_save_done
                : R.string.ads_theme_export_error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Applies the theme of the preview as the app theme.
     */
    @SuppressWarnings("unchecked")
    public void applyPreview(DynamicThemePreview preview) {
        // With no preview or no theme in it, neither the stored setting nor onThemeChanged is
        // touched.
        if (preview == null || preview.getDynamicTheme() == null) {
            return;
        }
        AppPreferences.getInstance().save(null, "pref_settings_app_theme",
                preview.getDynamicTheme().toJsonString());
        onThemeChanged(preview.getDynamicTheme());
    }

    public abstract int getLayoutResId();

    public boolean isSearchEnabled() {
        return false;
    }

    public boolean hasSearchView() {
        return false;
    }

    /**
     * {@code true} if the themes can be loaded again.
     */
    public boolean isRefreshable() {
        return false;
    }

    /**
     * Watcher of the search field, null for none.
     */
    public TextWatcher createTextWatcher() {
        return null;
    }

    /**
     * Called when the data of the themes is cleared.
     */
    public abstract void onDataCleared();

    /**
     * Called when the theme changes.
     */
    public abstract void onThemeChanged(ThemeData theme);

    /**
     * Creates the theme for the theme string.
     */
    public abstract ThemeData createThemeModel(String theme);
}
