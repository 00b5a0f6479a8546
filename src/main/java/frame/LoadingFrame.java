/*
 * Frame layout that holds references to a loading view and a content view. The constructor only
 * passes the context and attributes on.
 */
package frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Frame that shows a loading view until its content view is ready. */
public class LoadingFrame extends FrameLayout {

    public View loadingView;
    public View contentView;

    public LoadingFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
