package app.splash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calranix.android.dynamic.support.model.DynamicTaskViewModel;

import ads.fragment.BaseFragment;
import app.adapter.DispatchAdapter;

/**
 * Inflates an optional splash layout and runs a SplashTask through a task view model.
 */
public class SplashFragment extends BaseFragment {

    /**
     * Splash view to show.
     */
    public View splashView;

    /**
     * Extended view model to load data.
     */
    public DynamicTaskViewModel loadTask;

    /**
     * Task listener to listen splash task callbacks.
     */
    public SplashListener splashListener;

    @Override
    public Object getEnterAnimator() {
        return null;
    }

    @Override
    public Object getExitAnimator() {
        return null;
    }

    @Override
    public @Nullable View getSplashView() {
        return splashView;
    }

    /**
     * Create view for this fragment with a layout inflater.
     *
     * @param inflater The layout inflater to inflate the layout.
     * @param container The parent view that the fragment's UI should be attached to.
     *
     * @return The view used to create the splash view.
     */
    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container) {
        // The layout comes from "ads_args_splash_layout_res"; with -1, or without arguments, nothing is
        // inflated and the existing splashView, possibly null, is returned.
        if (getArguments() != null && requireArguments().getInt(
                "ads_args_splash_layout_res") != -1) {
            splashView = inflater.inflate(requireArguments().getInt(
                    "ads_args_splash_layout_res"), container, false);
        }

        return splashView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener receives the stored splashView, not the view argument.
        if (getActivity() != null && splashListener != null) {
            splashListener.onViewCreated(splashView);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        startPostponedEnterTransition();
    }

    /**
     * Starts the loading.
     *
     * @param shouldCancel {@code true} to cancel the pending tasks.
     */
    public void startLoading(boolean shouldCancel) {
        // Without shouldCancel, the previous task is not cancelled; only the reference is
        // replaced.
        if (shouldCancel && loadTask != null) {
            loadTask.cancel(true);
        }

        loadTask = (DynamicTaskViewModel) new DispatchAdapter((androidx.lifecycle.ViewModelStoreOwner) this).getViewModel(
                DynamicTaskViewModel.class);
        // The task gets splashListener as it is at this call, so set the listener first.
        loadTask.execute(new SplashTask(splashListener));
    }
}
