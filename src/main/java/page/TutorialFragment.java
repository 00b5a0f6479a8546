/*
 * Shows one tutorial page. onCreate copies the page's texts from its DynamicTutorial argument into
 * text, and onViewCreated binds them to three text views. The views therefore rely on onCreate
 * having run first.
 */
package page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calranix.android.dynamic.support.tutorial.DynamicTutorial;
import com.calranix.theme.R;

import ads.fragment.BaseFragment;

/**
 * Fragment showing one {@link DynamicTutorial} page.
 */
public class TutorialFragment extends BaseFragment {

    /**
     * Texts shown by the page.
     */
    public static final class Text {
        public CharSequence title;
        public CharSequence subtitle;
        public CharSequence description;
    }

    public final Text text = new Text();
    public DynamicTutorial tutorial;
    public TextView titleView;
    public TextView subtitleView;
    public TextView descriptionView;

    @Override
    @SuppressWarnings("deprecation")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when the fragment has no arguments.
        tutorial = requireArguments().getParcelable("ads_args_tutorial");
        text.title = tutorial.title;
        text.subtitle = tutorial.subtitle;
        text.description = tutorial.description;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The view is not attached here, because the fragment manager adds the returned view to
        // the container.
        return inflater.inflate(R.layout.ads_fragment_tutorial, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.ads_tutorial_title);
        subtitleView = view.findViewById(R.id.ads_tutorial_subtitle);
        descriptionView = view.findViewById(R.id.ads_tutorial_description);
        titleView.setText(text.title);
        subtitleView.setText(text.subtitle);
        setupDescription();
    }

    /**
     * Shows the description of the page.
     */
    public void setupDescription() {
        descriptionView.setText(text.description);
        // GONE rather than INVISIBLE, so the view takes no space when showDescription is false.
        descriptionView.setVisibility(tutorial.showDescription ? View.VISIBLE : View.GONE);
    }
}
