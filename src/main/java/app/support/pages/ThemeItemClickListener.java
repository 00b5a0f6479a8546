/*
 * Turns a click on a theme list into one call of ThemesFragment.showDtxThemeDialog. Positions 0 to
 * 12 each map to a fixed theme key, and every other position does nothing. The fragment, section
 * index, tag and preview are captured at construction and passed unchanged with each call, so one
 * listener serves one section and one preview.
 */
package app.support.pages;

import android.view.View;
import android.widget.AdapterView;

import com.calranix.android.dynamic.support.theme.view.base.DynamicThemePreview;

public final class ThemeItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * The four fields are final and are forwarded as they are on every click. Together they tie
     * the dialog to the section and preview that created this listener.
     */
    public final ThemesFragment fragment;
    public final int sectionIndex;
    public final String tag;
    public final DynamicThemePreview preview;

    public ThemeItemClickListener(
            ThemesFragment fragment,
            int sectionIndex, String tag,  DynamicThemePreview preview) {
        this.fragment = fragment;
        this.sectionIndex = sectionIndex;
        this.tag = tag;
        this.preview = preview;
    }

    @Override
    public final void onItemClick(AdapterView parent, View v, int position, long id) {
        // Positions index the popup's list entries in order. Adding, removing or reordering
        // entries needs the same change here, or a click would open the wrong theme. For example,
        // position 3 opens the "dtx_vscode" key.
        switch (position) {
            case 0:
                ThemesFragment.showDtxThemeDialog(
                        fragment, sectionIndex, "dtx_intellij", tag, preview);
                break;
            case 1:
                ThemesFragment.showDtxThemeDialog(
                        fragment, sectionIndex, "dtx_macos_xcode", tag, preview);
                break;
            case 2:
                ThemesFragment.showDtxThemeDialog(
                        fragment, sectionIndex, "dtx_eclipse", tag, preview);
                break;
            case 3:
                ThemesFragment.showDtxThemeDialog(
                        fragment, sectionIndex, "dtx_vscode", tag, preview);
                break;
            case 4:
                ThemesFragment.showDtxThemeDialog(
                        fragment, sectionIndex, "dtx_notepad_plus", tag, preview);
                break;
            case 5:
                ThemesFragment.showDtxThemeDialog(
                        fragment, sectionIndex, "dtx_sublime_text", tag, preview);
                break;
            case 6:
                ThemesFragment.showDtxThemeDialog(
                        fragment, sectionIndex, "dtx_macos", tag, preview);
                break;
            case 7:
                ThemesFragment.showDtxThemeDialog(
                        fragment, sectionIndex, "dtx_iterm_2", tag, preview);
                break;
            case 8:
                ThemesFragment.showDtxThemeDialog(
                        fragment, sectionIndex, "dtx_win_terminal", tag, preview);
                break;
            case 9:
                ThemesFragment.showDtxThemeDialog(
                        fragment, sectionIndex, "dtx_konsole", tag, preview);
                break;
            case 10:
                ThemesFragment.showDtxThemeDialog(
                        fragment, sectionIndex, "dtx_chrome", tag, preview);
                break;
            case 11:
                ThemesFragment.showDtxThemeDialog(
                        fragment, sectionIndex, "dtx_firefox", tag, preview);
                break;
            // Position 12 is the only case whose key has no "dtx_" prefix. It passes "styles"
            // instead.
            case 12:
                ThemesFragment.showDtxThemeDialog(
                        fragment, sectionIndex, "styles", tag, preview);
                break;
            // Any position above 12, such as extra entries, is ignored silently.
            default:
                break;
        }
    }
}
