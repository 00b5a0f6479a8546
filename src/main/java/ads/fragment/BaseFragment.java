/*
 * Base fragment that routes view creation to a two-argument hook and stores the saved state and
 * root view as they arrive. It also takes its enter and exit transitions from overridable getters
 * during onCreate. Subclasses override these hooks rather than the lifecycle methods.
 */
package ads.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.Fragment;

/**
 * Base fragment of the app: keeps the saved state and the root view and applies the
 * transitions.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Saved state received in onCreate.
     */
    public Bundle e0;

    /**
     * Root view of this fragment.
     */
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null on a first creation; non-null when the fragment is recreated from saved state.
        e0 = savedInstanceState;
        // The getters run inside onCreate, before any view exists, so an override must not rely on
        // the view. A null result means no transition.
        setEnterTransition(getEnterAnimator());
        setExitTransition(getExitAnimator());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The saved state is not passed on; subclasses read it from e0 instead.
        return onCreateView(inflater, container);
    }

    /**
     * Creates the view of this fragment; none by default.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // A null view makes this a fragment without UI, and onViewCreated is then not called.
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Null until the fragment's view has been created.
        rootView = view;
    }

    /**
     * Transition to enter this fragment, null for none.
     */
    public Object getEnterAnimator() {
        return null;
    }

    /**
     * Transition to exit this fragment, null for none.
     */
    public Object getExitAnimator() {
        return null;
    }

    /**
     * View shown while the fragment is loading.
     */
    public View getSplashView() {
        // Defaults to the root view, so it returns null until the view is created.
        return rootView;
    }

    /**
     * Registers the callback for the result of the contract.
     */
    public <I, O> ActivityResultLauncher<I> registerForResult(int requestCode,
            ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        return registerForActivityResult(contract, callback);
    }

    /**
     * Returns the parcelable argument for the key, or null.
     */
    @SuppressWarnings("deprecation")
    public Object getParcelableArgument(String key) {
        // Null when the fragment has no arguments or the key holds no parcelable.
        return getArguments() != null ? getArguments().getParcelable(key) : null;
    }
}
