/*
 * Routes clicks from many unrelated views through one View.OnClickListener, choosing the action by
 * the integer kind given at construction. Each kind expects target to be one particular type,
 * which its branch casts to before acting on it. Those actions include updating preference and
 * slider state, showing or dismissing dialogs and popups, starting activities and opening links.
 * The two fields are final, so one instance always performs the same action. Kinds 0 to 21 have
 * their own branches; any other kind is handled as an AlertController button click.
 */
package app.dialogs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.search.BaseActivity;
import app.core.DialogController;
import app.core.DialogDelegate;
import app.core2.MultiHolder;
import app.support.pages.AppInfoFragment;
import app.support.pages.ThemeHeaderItem;
import app.support.pages.ThemePagerFragment;
import app.ui.listener.ColorPreferenceClickListener;
import app.util.AppUtils;

import com.google.android.gms.internal.play_billing.v1_2;
import com.google.android.material.datepicker.InputModeDialog;
import com.calranix.android.dynamic.ads.view.DynamicConsentView;
import com.calranix.android.dynamic.billing.view.DynamicBillingView;
import com.calranix.android.dynamic.support.setting.base.DynamicCheckPreference;
import com.calranix.android.dynamic.support.setting.base.DynamicSliderPreference;
import com.calranix.android.dynamic.support.setting.base.DynamicSpinnerPreference;
import com.calranix.android.dynamic.support.setting.theme.ThemeReceiverPreference;
import com.calranix.android.dynamic.support.widget.DynamicBottomSheet;
import com.calranix.theme.R;
import com.calranix.theme.activity.HomeActivity;
import com.calranix.theme.activity.ShortcutsActivity;
import com.calranix.theme.activity.WallpaperActivity;
import com.calranix.theme.service.PalettesWallpaperService;
import com.calranix.theme.setting.KeyCheckPreference;
import com.calranix.theme.view.KeyViewBackground;

import adevents.AdScreen;
import ads.consent.ConsentManager;
import alert.AlertController;
import ui.DialogBuilder;
import premium.PremiumManager;
import colordialog.ColorPickerDialog;
import colorpicker.ColorPickerCallback;
import colorpicker.ColorPickerPopup;
import data.ColorPalettes;
import theme.ThemeProviderContract;
import editor.ThemeFragment;
import host.DialogHost;
import app.intents.IntentUtils;
import items.ClickableItem;
import key.KeyDialog;
import app.message.MessageUtils;
import popup.KeyPopup;
import prompt.ThemePromptListener;
import util.ShareUtil;
import theme.ThemeManager;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Picks the branch in onClick; every value outside 0 to 21, including negative ones, reaches
     * the default branch.
     */
    public final int kind;
    /**
     * Cast to the type the chosen branch expects; a mismatched kind and target pair fails with
     * ClassCastException only when the click happens, not at construction.
     */
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                // Kind 0 reads the fragment held by a DialogListener and pushes its value field
                // back into the slider; SizeSliderDialog.onClick moves the slider without changing
                // value, so this returns the slider to the value the dialog was built with.
                final SliderDialog dialog = (SizeSliderDialog) ((DialogListener) this.target).fragment;
                DynamicSliderPreference slider = dialog.slider;
                if (slider != null) {
                    slider.updateValue(dialog.value);
                }
                return;
            }
            case 1: {
                DynamicCheckPreference preference = (DynamicCheckPreference) this.target;
                // Toggles from the preference's own checked field, so each click flips the state
                // exactly once.
                preference.setChecked(!preference.checked);
                return;
            }
            case 2: {
                DynamicSpinnerPreference self = (DynamicSpinnerPreference) this.target;
                // With no prompt listener the popup always opens; with one, it opens only while
                // AppUtils.getAppThemeAlt() returns "-3", and otherwise the click does nothing.
                if (self.getOnPromptListener() != null) {
                    ((ThemePromptListener) self.getOnPromptListener()).getClass();
                    if ("-3".equals(AppUtils.getAppThemeAlt())) {
                        DynamicSpinnerPreference.showPopup(self, v);
                    }
                } else {
                    DynamicSpinnerPreference.showPopup(self, v);
                }
                return;
            }
            case 3: {
                DynamicBottomSheet sheet = (DynamicBottomSheet) this.target;
                // A sheet without a behavior ignores the click instead of failing.
                if (sheet.getBottomSheetBehavior() != null) {
                    sheet.getBottomSheetBehavior().setState(3);
                }
                return;
            }
            case 4: {
                final KeyPopup popup = (KeyPopup) this.target;
                // Popups of type 1 or 3 are only dismissed; every other type first opens the
                // package link with the popup's URL, using the anchor's context.
                if (popup.type != 1 && popup.type != 3) {
                    ShareUtil.openPackage(popup.anchor.getContext(), "com.example.theme.key", popup.getUrl());
                }
                popup.dismiss();
                return;
            }
            case 5: {
                final ThemeReceiverPreference self = (ThemeReceiverPreference) this.target;
                // If the package is present, the dynamic permissions are requested through
                // MultiHolder; if not, its listing is opened with the URL of ThemeManager's
                // controller.
                if (AppUtils.isPackageInstalled(self.getContext(), "com.example.theme")) {
                    MultiHolder.getInstance().requestPermissions(true, ThemeProviderContract.DYNAMIC_PERMISSIONS);
                } else {
                    ShareUtil.openPackage(self.getContext(), "com.example.theme",
                            ThemeManager.getInstance().controller.getUrl());
                }
                return;
            }
            case 6:
                // The view's context must implement AdScreen, or the cast fails.
                ConsentManager.getInstance().requestConsentInfoUpdate(
                        (AdScreen) ((DynamicConsentView) this.target).getContext(), true);
                return;
            case 7: {
                InputModeDialog dialog = (InputModeDialog) this.target;
                // Swaps inputMode between 1 and 2 through setInputMode. Any other value is left as
                // is, and updateToggle runs either way.
                if (dialog.inputMode == 2) {
                    dialog.setInputMode(1);
                } else if (dialog.inputMode == 1) {
                    dialog.setInputMode(2);
                }
                dialog.updateToggle(dialog.toggleView);
                return;
            }
            case 8: {
                KeyCheckPreference self = (KeyCheckPreference) this.target;
                // Cases 8 and 10 follow the same rule: with billing enabled the premium screen
                // opens, otherwise the key dialog opens only when the context is a BaseActivity,
                // and any other context makes the click a no-op.
                if (MessageUtils.isBillingEnabled()) {
                    PremiumManager.getInstance().showPremium(self.getContext());
                } else if (self.getContext() instanceof BaseActivity) {
                    new KeyDialog().showDialog((BaseActivity) self.getContext());
                }
                return;
            }
            case 9: {
                DialogController controller = (DialogController) this.target;
                // Posts message 1 carrying the dialog to the dialogRef handler; the default branch
                // ends with the same step on its own handler.
                controller.dialogRef.obtainMessage(1, controller.dialog).sendToTarget();
                return;
            }
            case 10: {
                KeyViewBackground self = (KeyViewBackground) this.target;
                if (MessageUtils.isBillingEnabled()) {
                    PremiumManager.getInstance().showPremium(self.getContext());
                } else if (self.getContext() instanceof BaseActivity) {
                    new KeyDialog().showDialog((BaseActivity) self.getContext());
                }
                return;
            }
            case 11: {
                DialogHost host = (DialogHost) this.target;
                // Offsets and the reset flag are set before refresh so that refresh runs with the
                // cleared position.
                host.offsetX = 0;
                host.offsetY = 0;
                host.reset = true;
                host.refresh();
                return;
            }
            case 12: {
                final ThemeFragment fragment = (ThemeFragment) this.target;
                Intent intent = new Intent();
                // Serializes the preview's theme to JSON under the theme extra, then finishes with
                // result code -1 and this intent.
                intent.putExtra("com.calranix.android.dynamic.support.intent.extra.THEME",
                        fragment.themePreview.getDynamicTheme().toJsonString());
                fragment.finishWithResult(-1, intent, true);
                return;
            }
            case 13: {
                ColorPickerDialog dialog = (ColorPickerDialog) ((DialogBinding) this.target).fragment;
                // Any type other than 0 becomes 0, so 0 gives 1, 1 gives 0 and 5 gives 0.
                dialog.setType(dialog.type == 0 ? 1 : 0);
                return;
            }
            case 14: {
                ColorPickerPopup self = (ColorPickerPopup) this.target;
                ColorPreferenceClickListener delegate = self.delegate;

                // Without a delegate, a new ColorPickerDialog is built from the popup's settings;
                // with one, the click is forwarded to it. The popup is dismissed in both cases.
                if (delegate == null) {
                    final ColorPickerDialog dialog = new ColorPickerDialog();
                    dialog.paletteColors = ColorPalettes.COLORS;
                    dialog.paletteShades = ColorPalettes.SHADES;
                    dialog.customColors = self.customColors;
                    dialog.shape = self.shape;
                    dialog.alpha = self.alpha;
                    dialog.defaultColor = self.defaultColor;
                    // -3 stands for the background color of the current theme.
                    dialog.selectedColor = self.selectedColor == -3
                            ? ThemeManager.getInstance().getTheme(true).getBackgroundColor()
                            : self.selectedColor;
                    // The callback receives this dispatcher, not the popup.
                    dialog.colorListener = new ColorPickerCallback(0, this);
                    DialogDelegate builder = new DialogDelegate(self.anchor.getContext(), 9, (byte) 0);
                    ((DialogBuilder) builder.data).title = self.title;
                    dialog.builder = builder;
                    // The anchor's context must be a BaseActivity, or this cast fails.
                    dialog.showDialog((BaseActivity) self.anchor.getContext());
                } else {
                    delegate.onClick(v);
                }

                self.dismiss();
                return;
            }
            case 15:
                PremiumManager.getInstance().showPremium(((DynamicBillingView) this.target).getContext());
                return;
            case 16: {
                ClickableItem self = (ClickableItem) this.target;
                View.OnClickListener listener = self.clickListener;
                // A null listener makes the click a no-op.
                if (listener != null) {
                    listener.onClick(v);
                }
                return;
            }
            case 17: {
                ShortcutsActivity self = (ShortcutsActivity) this.target;
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing HomeActivity forward and clears the
                // activities above it instead of stacking a new copy.
                self.startActivity(IntentUtils.getActivityIntent(self, HomeActivity.class,
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                return;
            }
            case 18:
                ((WallpaperActivity) this.target).finish();
                return;
            case 19: {
                final AppInfoFragment fragment = (AppInfoFragment) this.target;
                // Only the tutorial and key views act; the third argument is true only when
                // iconView exists and is VISIBLE.
                if (v.getId() == R.id.info_tutorial) {
                    v1_2.R(fragment.requireActivity(), fragment.iconView,
                            fragment.iconView != null
                                    && fragment.iconView.getVisibility() == View.VISIBLE
                    );
                } else if (v.getId() == R.id.info_key) {
                    new KeyDialog().showDialog(fragment.requireActivity());
                }
                return;
            }
            case 20: {
                Context context = ((ThemePagerFragment) this.target).getActivity();

                // getActivity returns null once the fragment is detached, in which case nothing
                // happens.
                if (context != null) {
                    Intent intent = new Intent(
                            "android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                    // Preselects PalettesWallpaperService in the system's live wallpaper chooser.
                    intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                            new ComponentName(context, PalettesWallpaperService.class));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    // If starting the chooser throws, for example because no activity handles the
                    // action, an error toast is shown instead of crashing.
                    try {
                        context.startActivity(intent);
                    } catch (Exception ignored) {
                        MessageUtils.showToast(context, R.string.ads_error);
                    }
                }
                return;
            }
            case 21: {
                final ThemeHeaderItem self = (ThemeHeaderItem) this.target;
                Fragment fragment = self.fragment;

                ShareUtil.openUrl(fragment.getContext(),
                        fragment.getString(R.string.adt_url_theme_extension)
                );
                return;
            }
            default: {
                final AlertController dialog = (AlertController) this.target;
                Message m = null;

                // Only the button that matches v and has a stored message sends one;
                // Message.obtain makes a copy, so the stored message remains for later clicks.
                if (v == dialog.positiveButton && dialog.positiveMessage != null) {
                    m = Message.obtain(dialog.positiveMessage);
                } else if (v == dialog.negativeButton && dialog.negativeMessage != null) {
                    m = Message.obtain(dialog.negativeMessage);
                } else if (v == dialog.neutralButton && dialog.neutralMessage != null) {
                    m = Message.obtain(dialog.neutralMessage);
                }

                if (m != null) {
                    m.sendToTarget();
                }

                // Runs after every click in this branch, including clicks from views that match no
                // button.
                dialog.handler.obtainMessage(1, dialog.dialog).sendToTarget();
                return;
            }
        }

    }
}
