package com.calranix.theme.tutorial;

import access.AccessUtils;

import android.os.Bundle;

import com.calranix.android.dynamic.support.tutorial.DynamicTutorial;
import com.calranix.theme.R;

import page.TutorialFragment;

import app.message.MessageUtils;

/**
 * A {@link DynamicTutorial} for the app key.
 */
public class KeyTutorial extends DynamicTutorial {

    public KeyTutorial(int colorAccent, int backgroundAware, int typeDark, String title,
            String subtitle, CharSequence description, int index, boolean sharedElement) {
        super(colorAccent, backgroundAware, typeDark, title, subtitle, description, index,
                sharedElement);
    }

    @Override
    public final TutorialFragment createFragment() {
        // The fragment is stored in fragment as well as returned, so the tutorial keeps a reference to
        // the page it created.
        KeyTutorialFragment fragment = new KeyTutorialFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("ads_args_tutorial", this);

        // Arguments must be set before the fragment is added; setting them after its state is
        // saved throws.
        fragment.setArguments(bundle);
        this.fragment = fragment;
        return fragment;
    }

    /**
     * A {@link TutorialFragment} to display key specific information.
     */
    public static class KeyTutorialFragment extends TutorialFragment {

        @Override
        public final void setupDescription() {
            // The description is rebuilt after super so it reflects access availability at setup
            // time. It is then written to the view again because super already filled it.
            super.setupDescription();

            // The first part depends on access and the directions always follow, joined by the
            // two-line-break format.
            text.description = String.format(getString(R.string.ads_format_line_break_two),
                    !AccessUtils.isAvailable()
                            ? getString(R.string.tutorial_key_desc)
                            : getString(R.string.tutorial_key_desc_available),
                    getString(R.string.tutorial_key_directions));

            MessageUtils.setText(descriptionView, text.description);
        }
    }
}
