package app.support.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.ClickDispatcher;
import adapters.AppConfig;
import com.calranix.theme.R;
import com.calranix.theme.view.AppInfoView;

/**
 * App info preview {@link ThemePreviewFragment} to handle the theme actions.
 */
public class AppInfoFragment extends ThemePreviewFragment {

    /**
     * Main icon preference.
     */
    public ImageView iconView;

    /**
     * App info preference.
     */
    public AppInfoView appInfoView;

    /**
     * Handle the icon highlighting events on the app info preference.
     */
    public final IconHighlightTask iconHighlightTask = new IconHighlightTask(this);

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        return inflater.inflate(R.layout.fragment_app_info,
                root, false);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // appInfoView is null until onViewCreated() assigns it, so nothing is done before then.
        if (appInfoView == null) {
            return;
        }

        appInfoView.refresh();
        // The task is posted so it runs after the view's pending layout. Running it directly could
        // miss item 0.
        appInfoView.post(iconHighlightTask);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        appInfoView = view.findViewById(R.id.app_info_view);
        ClickDispatcher listener = new ClickDispatcher(19, this);
        // If the adapter is not an AppConfig, the click listener is never attached.
        if (appInfoView.getAdapter() instanceof AppConfig) {
            AppConfig adapter = (AppConfig) appInfoView.getAdapter();
            adapter.clickListener = listener;
            RecyclerView recyclerView = adapter.recyclerView;
            // Do not refresh while the list is computing its layout.
            if (recyclerView == null || !recyclerView.isComputingLayout()) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
