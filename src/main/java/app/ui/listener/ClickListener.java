/*
 * Turns a view click into one of several actions, chosen by the integer type given at
 * construction. The target and extra fields carry the objects that each action casts to and works
 * on. Types 0 and 1 open a color popup or picker for a color preference's main or alternate color.
 * Type 2 builds and shows a menu popup from a list of menu items. Types 3, 5 and the default open
 * a link or URL, and type 4 applies a tapped color and closes the picker popup. Each type must be
 * paired with a target and extra of the matching classes, or the casts throw ClassCastException.
 */
package app.ui.listener;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.PopupWindow;

import app.dispatch.TaggedDispatcher;
import app.util.AppUtils;

import com.google.android.gms.internal.play_billing.v1_2;
import com.calranix.android.dynamic.billing.activity.DynamicBillingActivity;
import com.calranix.android.dynamic.billing.model.factory.External;
import com.calranix.android.dynamic.support.model.DynamicMenu;
import com.calranix.android.dynamic.support.picker.color.view.DynamicColorView;
import com.calranix.android.dynamic.support.setting.base.DynamicColorPreference;
import com.calranix.android.dynamic.support.view.base.DynamicInfoView;
import com.calranix.theme.R;
import com.calranix.theme.activity.TutorialActivity;

import java.util.ArrayList;
import java.util.List;

import colorpicker.ColorPickerPopup;
import fragment.MenuSelectorFragment;
import fragment.PopupDismissListener;
import util.ShareUtil;
import picker.AltColorCallback;
import popup.InfoPopup;
import popup.MenuPopup;
import prompt.ColorPromptListener;

/**
 * A listener class used to listen click events.
 */
public final class ClickListener implements View.OnClickListener {

    /**
     * Click listener type.
     */
    public final int type;

    /**
     * Click listener target.
     */
    public final Object target;

    /**
     * Click listener extra.
     */
    public final Object extra;

    /**
     * Creates a {@link View.OnClickListener} with particular {@code type}, {@code target} and
     * {@code extra}.
     *
     * @param target The click listener target.
     * @param type The click listener type.
     * @param extra The click listener extra.
     */
    public ClickListener(Object target, int type, Object extra) {
        // All three values are final, so one listener always runs the same action on the same
        // objects. Nothing is checked here; a wrong pairing only shows up when onClick casts
        // target and extra.
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        // Any type other than 0 to 5 falls to the default branch, which expects a DynamicInfoView
        // target and a String extra.
        switch (type) {
            case 0: {
                // The extra is the callback given to the popup or picker, and it receives the
                // chosen main color.
                TaggedDispatcher onColorSelectorListener = (TaggedDispatcher) extra;
                DynamicColorPreference preference = (DynamicColorPreference) target;
                if (preference.getOnPromptListener() != null) {
                    // With a prompt listener set and showPopupFirst true, the listener must be a
                    // ColorPromptListener or the cast throws. The popup opens only when the
                    // alternate app theme is "-3". Without showPopupFirst, the click does
                    // nothing further.
                    if (preference.showPopupFirst) {
                        ((ColorPromptListener) preference.getOnPromptListener()).getClass();
                        if ("-3".equals(AppUtils.getAppThemeAlt())) {
                            DynamicColorPreference.showColorPopup(preference, v, preference.getTitle(),
                                    preference.getPopupColors(),
                                    preference.getDefaultColor(), preference.colorShape,
                                    preference.getColor(),
                                    onColorSelectorListener);
                        }
                    } else {
                        preference.getOnPromptListener().getClass();
                    }
                } else {
                    // Without a prompt listener, showPopupFirst chooses between the anchored popup
                    // (showColorPopup) and showColorPicker with no preset colors.
                    if (preference.showPopupFirst) {
                        DynamicColorPreference.showColorPopup(preference, v, preference.getTitle(),
                                preference.getPopupColors(),
                                preference.getDefaultColor(), preference.colorShape,
                                preference.getColor(),
                                onColorSelectorListener);
                    } else {
                        // Unlike showColorPopup, showColorPicker gets no anchor view, default
                        // color or shape. It gets only the title, the current color and the
                        // callback.
                        DynamicColorPreference.showColorPicker(preference, preference.getTitle(),
                                null, preference.getColor(),
                                onColorSelectorListener);
                    }
                }
                break;
            } case 1: {
                // This mirrors case 0 but reads the alternate getters, and it hands the chosen
                // color to an AltColorCallback instead of a TaggedDispatcher.
                AltColorCallback onAltColorSelectorListener =
                        (AltColorCallback) extra;
                DynamicColorPreference preference = (DynamicColorPreference) target;
                if (preference.getOnPromptListener() != null) {
                    // Same rules as case 0, applied to the alternate title, colors, default and
                    // altColorShape.
                    if (preference.showPopupFirst) {
                        ((ColorPromptListener) preference.getOnPromptListener()).getClass();
                        if ("-3".equals(AppUtils.getAppThemeAlt())) {
                            DynamicColorPreference.showColorPopup(preference, v,
                                    preference.getAltTitle(),
                                    preference.getAltPopupColors(),
                                    preference.getAltDefaultColor(), preference.altColorShape,
                                    preference.getAltColor(),
                                    onAltColorSelectorListener);
                        }
                    } else {
                        preference.getOnPromptListener().getClass();
                    }
                } else {
                    if (preference.showPopupFirst) {
                        DynamicColorPreference.showColorPopup(preference, v,
                                preference.getAltTitle(),
                                preference.getAltPopupColors(),
                                preference.getAltDefaultColor(), preference.altColorShape,
                                preference.getAltColor(),
                                onAltColorSelectorListener);
                    } else {
                        DynamicColorPreference.showColorPicker(preference, preference.getAltTitle(),
                                null, preference.getAltColor(),
                                onAltColorSelectorListener);
                    }
                }
                break;
            } case 2: {
                ArrayList<DynamicMenu> menuItems = (ArrayList<DynamicMenu>) extra;
                MenuSelectorFragment fragment = (MenuSelectorFragment) target;
                // indexOf returns -1 when selectedEntry is not in entries. That -1 is passed as
                // the popup's selected position, and it also decides below whether the tint and
                // submenu arrays are built. For example, entries [a, b, c] with selectedEntry b
                // give 1.
                int defaultIndex = fragment.entries.indexOf(fragment.selectedEntry);
                // Both the item listener and the dismiss listener attached below are created with
                // this listener as their argument.
                MenuItemListener itemListener = new MenuItemListener(1, this);
                MenuPopup builder = new MenuPopup(v);

                List<Drawable> drawables = new ArrayList<>();
                List<Boolean> tints = new ArrayList<>();
                List<CharSequence> titles = new ArrayList<>();
                List<CharSequence> subtitles = new ArrayList<>();
                List<Boolean> hasSubmenu = new ArrayList<>();
                // One pass fills five parallel lists, so index i in each list describes
                // menuItems.get(i). An empty menu list gives empty arrays.
                for (DynamicMenu item : menuItems) {
                    drawables.add(item.getIcon());
                    tints.add(item.isTint());
                    titles.add(item.getTitle());
                    subtitles.add(item.getSubtitle());
                    hasSubmenu.add(item.isHasSubmenu());
                }

                boolean[] tint = null;
                // The boxed flags are copied into a primitive array only when no entry is
                // selected. For any matched selection, tint stays null and builder.tints is set to
                // null.
                if (defaultIndex == -1) {
                    tint = new boolean[tints.size()];
                    int i2 = 0;
                    for (Boolean item : tints) {
                        tint[i2++] = item;
                    }
                }
                boolean[] submenu = null;
                // This follows the same rule as tint: submenu is filled only when defaultIndex is
                // -1, and otherwise stays null.
                if (defaultIndex == -1) {
                    submenu = new boolean[hasSubmenu.size()];
                    int i3 = 0;
                    for (Boolean item : hasSubmenu) {
                        submenu[i3++] = item;
                    }
                }
                builder.anchor = v;
                builder.icons = drawables.toArray(new Drawable[0]);
                builder.tints = tint;
                builder.titles = titles.toArray(new CharSequence[0]);
                builder.subtitles = subtitles.toArray(new CharSequence[0]);
                builder.hasSubmenus = submenu;
                builder.selectedPosition = defaultIndex;
                builder.onItemClickListener = itemListener;
                // build is called before show. popupWindow is read after both calls and checked
                // for null before the dismiss listener is attached.
                builder.build();
                builder.show();
                PopupWindow popupWindow = builder.popupWindow;
                if (popupWindow != null) {
                    popupWindow.setOnDismissListener(new PopupDismissListener(0, this));
                }
                break;
            } case 3: {
                // Opens the link returned by the External extra's e() from the billing activity.
                DynamicBillingActivity activity = (DynamicBillingActivity) target;
                External external = (External) extra;
                ShareUtil.openLink(activity, external.e());
                break;
            } case 4: {
                DynamicColorView dynamicColorView = (DynamicColorView) extra;
                // The tapped swatch is marked selected before its color goes anywhere else. The
                // listener, when set, receives the color with 0 as its first argument, and the
                // popup is dismissed whether or not a listener exists.
                dynamicColorView.setSelected(true);
                v1_2.Q(dynamicColorView.getColor());
                ColorPickerPopup colorPickerPopup = ((ColorPickerPopup) target);
                if (colorPickerPopup.listener != null) {
                    colorPickerPopup.listener.onValueChanged(0,
                            dynamicColorView.getColor());
                }
                colorPickerPopup.dismiss();
                break;
            } case 5: {
                // Opens the privacy URL string resource with the tutorial activity's context, then
                // dismisses the InfoPopup passed as extra.
                TutorialActivity tutorialActivity = (TutorialActivity) target;
                ShareUtil.openUrl(tutorialActivity.getContext(),
                        tutorialActivity.getString(R.string.adu_url_privacy));
                ((InfoPopup) extra).dismiss();
                break;
            } default: {
                // Calling toString on a String returns it unchanged, so the URL is the extra
                // itself. A null extra throws NullPointerException on that call.
                DynamicInfoView infoView = (DynamicInfoView) target;
                ShareUtil.openUrl(infoView.getContext(), ((String) extra).toString());
                break;
            }
        }
    }
}
