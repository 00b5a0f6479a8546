/*
 * Drives the wallpaper settings screen: a theme preview, gradient options, media options and three
 * colors. onAttach registers the media picker launcher. onViewCreated looks up the preference
 * views, ties each to the installed-key dependency and wires WallpaperClickListener for the theme
 * preview and the media select button. refreshPreferences reconciles enabled states and the key
 * view with the stored wallpaper theme and key status. It runs on every resume and when an app or
 * wallpaper theme key changes, and it can run while paused because listening continues then. Every
 * field stays null until onViewCreated assigns it.
 */
package app.support.pages;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.activity.result.contract.ActivityResultContracts;

import app.adapter.DispatchAdapter;
import ui.DialogBuilder;
import app.billing.TaggedHandler;
import app.common.SupportUtils;
import app.core.DialogDelegate;
import app.dialogs.AppDialogFragment;
import app.listener.DefaultListener;
import motion.MotionConfig;
import com.calranix.android.dynamic.support.setting.theme.base.DynamicThemePreference;
import app.resolver.IndexedResolver;
import app.util2.AppUtils;
import com.calranix.android.dynamic.support.setting.base.DynamicCheckPreference;
import com.calranix.android.dynamic.support.setting.base.DynamicColorPreference;
import com.calranix.android.dynamic.support.setting.base.DynamicSpinnerPreference;
import com.calranix.theme.R;
import com.calranix.theme.setting.MediaCheckPreference;
import app.message.MessageUtils;

/**
 * Wallpaper {@link ThemePreviewFragment} to handle the wallpaper preferences.
 */
public class WallpaperFragment extends ThemePreviewFragment {

    /**
     * Wallpaper preview root.
     */
    public ViewGroup wallpaperRoot;

    /**
     * Key view, hidden when the key is installed.
     */
    public View keyView;

    /**
     * Wallpaper theme preference.
     */
    public DynamicThemePreference themePreview;

    /**
     * Wallpaper gradient preference;
     */
    public DynamicCheckPreference gradientPreference;

    /**
     * Wallpaper gradient rotation preference.
     */
    public DynamicSpinnerPreference gradientRotationPreference;

    /**
     * Wallpaper media preference.
     */
    public MediaCheckPreference mediaPreference;

    /**
     * Wallpaper media resize preference.
     */
    public DynamicCheckPreference mediaResizePreference;

    /**
     * Wallpaper media infinite preference.
     */
    public DynamicCheckPreference mediaInfinitePreference;

    /**
     * Wallpaper media flip preference.
     */
    public DynamicCheckPreference mediaFlipPreference;

    /**
     * Wallpaper media audio preference.
     */
    public DynamicCheckPreference mediaAudioPreference;

    /**
     * Wallpaper primary color preference.
     */
    public DynamicColorPreference primaryColorPreference;

    /**
     * Wallpaper secondary color preference.
     */
    public DynamicColorPreference secondaryColorPreference;

    /**
     * Wallpaper tertiary color preference.
     */
    public DynamicColorPreference tertiaryColorPreference;

    /**
     * {@link ActivityResultLauncher} to launch the media picker activity.
     */
    public ActivityResultLauncher<Intent> mediaPickerLauncher;

    @Override
    public final View getSharedElementView(int anchorType, int number, String descArg, int icon) {
        // Anchor type 0 resolves the icon inside the wallpaper theme preview, and every other type
        // goes to the base class.
        if (anchorType == 0) {
            return MessageUtils.findViewById(icon, themePreview.getThemePreview());
        }

        return super.getSharedElementView(anchorType, number, descArg, icon);
    }

    @Override
    public final boolean listensToPreferenceChanges() {
        return true;
    }

    /**
     * Reports that preference listening continues while paused, so onSharedPreferenceChanged may
     * call refreshPreferences before onResume does.
     */
    @Override
    public final boolean keepsListeningWhilePaused() {
        return true;
    }

    @Override
    public final void onThemeAction(int action, String theme, View anchor) {
        // The transition name goes on the preview's action view before the handoff, so the shared
        // element is named when the theme activity starts.
        MessageUtils.setTransitionName(themePreview.getActionView(),
                "ads_name:theme_preview:action");

        // The incoming action is replaced by 6, the only action ThemePreviewFragment acts on under
        // WallpaperActivity; the theme and anchor pass through unchanged.
        super.onThemeAction(6, theme, anchor);
    }

    /**
     * Refresh the preferences according to the selected theme.
     */
    public final void refreshPreferences() {
        // Values "2", "3", "6", "-3" and "-4" turn the preview off, and every other value turns it
        // on. A null value makes this String switch throw NullPointerException.
        switch (app.util.AppUtils.getWallpaperThemeAlt()) {
            case "2":
            case "3":
            case "6":
            case "-3":
            case "-4":
                themePreview.setThemePreviewEnabled(false);
                break;
            default:
                themePreview.setThemePreviewEnabled(true);
                break;
        }

        // All ten preferences are updated before the gradient enabled states below are set.
        gradientPreference.update();
        gradientRotationPreference.update();
        mediaPreference.update();
        mediaResizePreference.update();
        mediaInfinitePreference.update();
        mediaFlipPreference.update();
        mediaAudioPreference.update();
        primaryColorPreference.update();
        secondaryColorPreference.update();
        tertiaryColorPreference.update();

        // With value "6", both gradient entries are disabled and the rotation dependency is left
        // as it was. Otherwise both are enabled. Rotation then depends on the gradient toggle when
        // the key is installed, or on the installed key itself when it is not.
        if ("6".equals(app.util.AppUtils.getWallpaperThemeAlt())) {
            gradientPreference.setEnabled(false);
            gradientRotationPreference.setEnabled(false);
        } else {
            gradientPreference.setEnabled(true);
            gradientRotationPreference.setEnabled(true);
            gradientRotationPreference.setDependency(SupportUtils.isKeyInstalled()
                    ? gradientPreference.getPreferenceKey()
                    : AppUtils.getAdkKey("installed"));
        }

        // keyView is only touched when the layout provides it. The transition begins on the root
        // before the visibility flips, and the view is shown only while the key is missing.
        if (keyView != null) {
            MotionConfig.getInstance().beginTransition(wallpaperRoot);
            MessageUtils.setVisibility(SupportUtils.isKeyInstalled()
                    ? View.GONE : View.VISIBLE,
                    keyView);
        }
    }

    /**
     * mediaPickerLauncher is set here, before onViewCreated() wires the media click listener that reads it.
     */
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Results from the picker go to a TaggedHandler built with this fragment, and the returned
        // launcher is the one WallpaperClickListener launches in mode 1.
        mediaPickerLauncher = registerForResult(1, new ActivityResultContracts.StartActivityForResult(),
                new TaggedHandler(16, this));
    }

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Passing false leaves adding the inflated view to its container to the framework.
        return inflater.inflate(R.layout.fragment_wallpaper,
                root, false);
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The help item shows a dialog whose builder data carries the wallpaper label, the
        // description and a positive button with no listener.
        if (item.getItemId() == R.id.ads_menu_help) {
            AppDialogFragment dialog = new AppDialogFragment();
            DialogDelegate mDialog = new DialogDelegate(requireContext(), 9, (byte) 0);

            DialogBuilder params = (DialogBuilder) mDialog.data;
            params.title = getString(R.string.wallpaper_label);
            params.message = getString(R.string.wallpaper_desc);
            params.positiveText = getString(R.string.ads_i_got_it);
            params.positiveListener = null;
            dialog.dialogBuilder = mDialog;

            dialog.showDialog(requireActivity());
        }

        // Returns false for every item, including help after its dialog is shown, so the selection
        // is never reported as consumed here.
        return false;
    }

    @Override
    public final void onSharedPreferenceChanged(@NonNull SharedPreferences sharedPreferences,
                                                @Nullable String key) {
        // Returning on a null key keeps the String switch from throwing. Each of the seven theme
        // keys below leads to a full refresh.
        if (key == null) {
            return;
        }
        switch (key) {
            case "pref_settings_app_theme":
            case "pref_settings_app_theme_day":
            case "pref_settings_app_theme_night":
            case "pref_settings_wallpaper_theme":
            case "pref_settings_app_theme_alt":
            case "pref_settings_app_theme_night_alt":
            case "pref_settings_wallpaper_theme_alt":
                refreshPreferences();
                break;
        }
    }

    /**
     * The preferences are refreshed on every onResume(), so changes made while this screen was away are
     * picked up.
     */
    @Override
    public final void onResume() {
        super.onResume();

        refreshPreferences();
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        wallpaperRoot = view.findViewById(R.id.wallpaper_root);
        keyView = view.findViewById(R.id.key_view);

        themePreview = view.findViewById(R.id.pref_wallpaper_theme);
        gradientPreference = view.findViewById(R.id.pref_wallpaper_gradient);
        gradientRotationPreference = view.findViewById(R.id.pref_wallpaper_gradient_rotation);
        mediaPreference = view.findViewById(R.id.pref_wallpaper_media);
        mediaResizePreference = view.findViewById(R.id.pref_wallpaper_media_resize);
        mediaInfinitePreference = view.findViewById(R.id.pref_wallpaper_media_infinite);
        mediaFlipPreference = view.findViewById(R.id.pref_wallpaper_media_flip);
        mediaAudioPreference = view.findViewById(R.id.pref_wallpaper_media_audio);
        primaryColorPreference = view.findViewById(R.id.pref_wallpaper_color_primary);
        secondaryColorPreference = view.findViewById(R.id.pref_wallpaper_color_secondary);
        tertiaryColorPreference = view.findViewById(R.id.pref_wallpaper_color_tertiary);
        // The video media section is visible only when supportsGlEs() is true, the same check
        // WallpaperClickListener uses to choose the document picker.
        View mediaVideo = view.findViewById(R.id.wallpaper_media_video);

        MessageUtils.setVisibility(DispatchAdapter.getInstance().supportsGlEs()
                ? View.VISIBLE : View.GONE, mediaVideo);

        // All ten listed preferences depend on the installed key. The gradient rotation preference
        // is left out here because refreshPreferences sets its dependency.
        themePreview.setDependency(AppUtils.getAdkKey("installed"));
        gradientPreference.setDependency(AppUtils.getAdkKey("installed"));
        mediaPreference.setDependency(AppUtils.getAdkKey("installed"));
        mediaResizePreference.setDependency(AppUtils.getAdkKey("installed"));
        mediaInfinitePreference.setDependency(AppUtils.getAdkKey("installed"));
        mediaFlipPreference.setDependency(AppUtils.getAdkKey("installed"));
        mediaAudioPreference.setDependency(AppUtils.getAdkKey("installed"));
        primaryColorPreference.setDependency(AppUtils.getAdkKey("installed"));
        secondaryColorPreference.setDependency(AppUtils.getAdkKey("installed"));
        tertiaryColorPreference.setDependency(AppUtils.getAdkKey("installed"));

        // Mode 0 routes preview clicks to onThemeAction, and mode 1 makes the select button open
        // the media picker through the launcher registered in onAttach.
        themePreview.setOnThemeClickListener(new WallpaperClickListener(this, 0));

        mediaPreference.setActionButton(getContext().getString(R.string.ads_select),
                new WallpaperClickListener(this, 1), true);

        // Each color preference gets a different resolver.
        primaryColorPreference.setDynamicColorResolver(new com.google.android.material.shape.f());
        secondaryColorPreference.setDynamicColorResolver(new IndexedResolver(20));
        tertiaryColorPreference.setDynamicColorResolver(new DefaultListener());
    }

    @Override
    public final void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // The help menu inflated here supplies the item that onOptionsItemSelected checks for.
        inflater.inflate(R.menu.ads_menu_help, menu);
    }
}
