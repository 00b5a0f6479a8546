/*
 * Shows the notice page by inflating its layout, with no further behavior.
 */
package app.support.pages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calranix.theme.R;

public class NoticeFragment extends ThemePreviewFragment {
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup group) {
		return inflater.inflate(R.layout.fragment_notice, group, false);
	}
}
