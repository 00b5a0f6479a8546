package ads.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base fragment of the app: keeps the saved state and the root view, applies the transitions
 * and gives the short accessors the fragments use.
 */
public abstract class AdFragment extends Fragment {

    /**
     * Saved state received in onCreate.
     */
    public Bundle e0;

    /**
     * Root view of this fragment.
     */
    public View O;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        e0 = savedInstanceState;
        setEnterTransition(getEnterAnimator());
        setExitTransition(getExitAnimator());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    /**
     * Creates the view of this fragment; none by default.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        O = view;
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
        return O;
    }

    /**
     * Starts the transition postponed until the activity is created.
     */
    public void E0() {
        startPostponedEnterTransition();
    }

    public FragmentActivity T() {
        return getActivity();
    }

    public FragmentActivity w0() {
        return requireActivity();
    }

    public Context a() {
        return getContext();
    }

    public Context y0() {
        return requireContext();
    }

    public Resources X() {
        return getResources();
    }

    public String Y(int resId) {
        return getString(resId);
    }

    public boolean c0() {
        return isAdded();
    }

    public boolean d0() {
        return isHidden();
    }

    /**
     * Registers the callback for the result of the contract.
     */
    public <I, O> ActivityResultLauncher<I> registerForResult(int requestCode,
            ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        return registerForActivityResult(contract, callback);
    }

    public void D0(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    public Bundle x0() {
        return requireArguments();
    }

    /**
     * Returns the parcelable argument for the key, or null.
     */
    @SuppressWarnings("deprecation")
    public Object getParcelableArgument(String key) {
        return getArguments() != null ? getArguments().getParcelable(key) : null;
    }
}
