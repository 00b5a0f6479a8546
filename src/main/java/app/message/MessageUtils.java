/*
 * View setters that ignore null views, message display and colour helpers shared by the UI. Most
 * setters skip null views or views of the wrong widget type, and several names are aliases that
 * forward to one implementation. Colours come from the current theme through ThemeManager, and
 * resolveContrast blends a colour towards white or near black until it stands out enough from a
 * background. A weak map records, per view, which background colour to contrast with, so
 * getContrastColor can reuse it later.
 */
package app.message;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.snackbar.Snackbar;

import java.util.Map;
import java.util.WeakHashMap;

import access.AccessUtils;
import billing.BillingManager;
import theme.ThemeData;
import theme.ThemeManager;

/**
 * View, message and colour-contrast helpers; null views are ignored.
 */
public final class MessageUtils {

    public static void setVisibility(int visibility, View view) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static void setViewVisibility(int visibility, View view) {
        setVisibility(visibility, view);
    }

    public static void setEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    public static void setViewEnabled(View view, boolean enabled) {
        setEnabled(view, enabled);
    }

    public static void setClickable(View view, boolean clickable) {
        if (view != null) {
            view.setClickable(clickable);
        }
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        setOnClickListener(view, listener);
    }

    public static void setTransitionName(View view, String name) {
        if (view != null) {
            view.setTransitionName(name);
        }
    }

    public static View findViewById(int id, View view) {
        return view != null ? view.findViewById(id) : null;
    }

    public static View findView(int id, View view) {
        return findViewById(id, view);
    }

    public static void setText(View view, CharSequence text) {
        // instanceof also rejects null, so non-text views and null are both skipped silently.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public static void setTextRes(View view, int stringRes) {
        if (view != null) {
            // The string is looked up through the view's own context, which is why the null check
            // comes before getContext.
            setText(view, view.getContext().getString(stringRes));
        }
    }

    public static void setTitleText(View view, CharSequence text) {
        setText(view, text);
    }

    public static void setSubtitleText(View view, CharSequence text) {
        setText(view, text);
    }

    public static void setImageDrawable(View view, Drawable drawable) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        }
    }

    public static void setImage(View view, Drawable drawable) {
        setImageDrawable(view, drawable);
    }

    public static void setAppIcon(View view, Drawable drawable) {
        setImageDrawable(view, drawable);
    }

    public static void setIcon(int drawableRes, View view) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(drawableRes);
        }
    }

    public static void setBackground(View view, Drawable drawable) {
        if (view != null) {
            view.setBackground(drawable);
        }
    }

    public static void setBackgroundColor(int color, View view) {
        if (view != null) {
            view.setBackgroundColor(color);
        }
    }

    public static void setElevation(float elevation, View view) {
        if (view != null) {
            view.setElevation(elevation);
        }
    }

    /** Tints the image or the text of the view. */
    public static void setColor(int color, View view) {
        // Order matters: an ImageView gets an image tint, a TextView (buttons extend it) a text
        // colour, and any other view a background tint.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageTintList(ColorStateList.valueOf(color));
        } else if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view != null) {
            view.setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }

    /**
     * Keyed weakly, so an entry disappears once its view is no longer strongly reachable, and this
     * map never keeps views alive.
     */
    private static final Map<View, Integer> CONTRAST = new WeakHashMap<>();

    /** Remembers the colour the view must contrast with. */
    public static void setContrastWithColor(int color, View view) {
        if (view != null) {
            CONTRAST.put(view, color);
        }
    }

    public static void setColors(int color, int contrastWith, View view) {
        // The contrast colour is recorded first, so later getContrastColor(type, view) calls
        // resolve against the same background.
        setContrastWithColor(contrastWith, view);
        setColor(resolveContrast(color, contrastWith, null), view);
    }

    public static void setDynamicTheme(View view, ThemeData theme) {
        if (view != null && theme != null) {
            view.setBackgroundTintList(ColorStateList.valueOf(theme.getAccentColor()));
            setContrastWithColor(theme.getBackgroundColor(), view);
            setColor(theme.getTintAccentColor(), view);
        }
    }

    /** Colour of a type: 1 primary ... 20 highlight, in the order of the theme JSON. */
    public static int getColor(int colorType) {
        // Reads the theme on every call, so a changed theme shows up without any caching here.
        ThemeData theme = ThemeManager.getInstance().getTheme(true);
        switch (colorType) {
            case 1: return theme.getPrimaryColor();
            case 2: return theme.getPrimaryColorDark();
            case 3: return theme.getAccentColor();
            case 4: return theme.getAccentColorDark();
            case 5: return theme.getTintPrimaryColor();
            case 6: return theme.getTintPrimaryColorDark();
            case 7: return theme.getTintAccentColor();
            case 8: return theme.getTintAccentColorDark();
            case 9: return theme.getErrorColor();
            case 10: return theme.getBackgroundColor();
            case 11: return theme.getTintBackgroundColor();
            case 12: return theme.getTextPrimaryColor();
            case 13: return theme.getTextSecondaryColor();
            case 14: return theme.getTextPrimaryColorInverse();
            case 15: return theme.getTextSecondaryColorInverse();
            case 16: return theme.getSurfaceColor();
            case 17: return theme.getTintSurfaceColor();
            case 19: return theme.getStrokeColor();
            // Type 18 and any number outside 1 to 19, including 0, fall through to the highlight
            // colour.
            default: return theme.getHighlightColor();
        }
    }

    public static void setColorType(int colorType, View view) {
        if (view != null) {
            setColor(getColor(colorType), view);
        }
    }

    public static void setViewState(int colorType, View view) {
        setColorType(colorType, view);
    }

    /** Applies the colour type to the images of the view and its children. */
    public static void setInfoViewState(int colorType, View view) {
        // Recurses through every ViewGroup level but tints only ImageViews; text and other leaf
        // views are left alone.
        if (view instanceof ImageView) {
            setColorType(colorType, view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setInfoViewState(colorType, ((ViewGroup) view).getChildAt(i));
            }
        }
    }

    public static int getContrastColor(int color, int contrastWith) {
        return resolveContrast(color, contrastWith, null);
    }

    /** Colour of the type resolved against the colour the view contrasts with. */
    public static int getContrastColor(int colorType, View view) {
        Integer contrast = view != null ? CONTRAST.get(view) : null;
        // Background priority: the colour remembered by setContrastWithColor, else the colour of a
        // plain ColorDrawable background, else the theme background (type 10). Gradient or image
        // backgrounds count as none.
        int background = contrast != null ? contrast
                : view != null && view.getBackground() instanceof ColorDrawable
                ? ((ColorDrawable) view.getBackground()).getColor() : getColor(10);
        return resolveContrast(getColor(colorType), background, null);
    }

    public static void showMessage(int visibility, View view) {
        setVisibility(visibility, view);
    }

    public static void showMessage(Context context, CharSequence text) {
        // A Snackbar needs a view to attach to, so only an Activity whose content root exists gets
        // one. Every other non-null context falls back to a long Toast, and a null context shows
        // nothing.
        if (context instanceof Activity && ((Activity) context).findViewById(
                android.R.id.content) != null) {
            Snackbar.make(((Activity) context).findViewById(android.R.id.content), text,
                    Snackbar.LENGTH_LONG).show();
        } else if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }

    public static void showMessage(Context context, int stringRes) {
        if (context != null) {
            showMessage(context, context.getString(stringRes));
        }
    }

    public static void showSnackbar(Context context, int stringRes) {
        showMessage(context, stringRes);
    }

    public static void showError(Context context, int stringRes) {
        showMessage(context, stringRes);
    }

    public static void showToast(Context context, int stringRes) {
        if (context != null) {
            // Unlike showMessage, this always uses a short Toast, even inside an Activity.
            Toast.makeText(context, stringRes, Toast.LENGTH_SHORT).show();
        }
    }

    /** Shortcut icon of the drawable, tinted on a primary circle when themed. */
    public static Icon getShortcutIcon(Context context, int drawableRes, boolean themed) {
        // Unthemed icons reference the resource directly; themed ones are drawn into a bitmap.
        if (!themed) {
            return Icon.createWithResource(context, drawableRes);
        }
        ThemeData theme = ThemeManager.getInstance().getTheme(true);
        // A 192 px square canvas; the circle at 96,96 with radius 96 fills it edge to edge.
        Bitmap bitmap = Bitmap.createBitmap(192, 192, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(theme.getPrimaryColor());
        canvas.drawCircle(96, 96, 96, paint);
        // mutate gives this drawable its own state, so the tint below does not change other users
        // of the same resource.
        Drawable drawable = context.getDrawable(drawableRes).mutate();
        drawable.setTint(theme.getTintPrimaryColor());
        // Bounds 48 to 144 centre a 96 px icon, half the bitmap's width, inside the circle.
        drawable.setBounds(48, 48, 144, 144);
        drawable.draw(canvas);
        return Icon.createWithBitmap(bitmap);
    }

    public static boolean isDynamicStyle() {
        // True from API level 31 upwards; isExpressive uses the same test.
        return Build.VERSION.SDK_INT >= 31;
    }

    public static boolean isExpressive() {
        return Build.VERSION.SDK_INT >= 31;
    }

    public static boolean isPremium() {
        return AccessUtils.isAvailable();
    }

    public static boolean isPremiumUnlocked() {
        return AccessUtils.isAvailable();
    }

    /** Whether in-app billing is offered: the billing manager has its client. */
    public static boolean isAvailable() {
        return BillingManager.getInstance().isInitialized();
    }

    public static boolean isBillingEnabled() {
        return isAvailable();
    }

    static boolean isDark(int color) {
        // Alpha is forced to opaque first, so a transparent colour is judged by its RGB alone; a
        // luminance below 0.5 counts as dark.
        return ColorUtils.calculateLuminance(color | 0xFF000000) < 0.5;
    }

    /** White on dark colours, near black on light ones. */
    public static int getTintColor(int color, Object colors) {
        // The second argument is not read; the choice rests only on isDark.
        return isDark(color) ? Color.WHITE : 0xFF252525;
    }

    public static int getViewTintColor(int color, View view) {
        return getTintColor(color, null);
    }

    /**
     * Moves the colour towards the tint of the background until the contrast ratio reaches the
     * one the theme contrast (0 to 100) asks for.
     */
    public static int resolveContrast(int color, int background, Object colors) {
        // Theme contrast 0 to 100 maps linearly to a required ratio of 1.5 to 4.5. For example, 50
        // gives 1.5 + 150 / 100.0 = 3.0, and the double division keeps 33 at 2.49 instead of
        // truncating.
        int contrast = ThemeManager.getInstance().getTheme(true).getContrast();
        double minimum = 1.5 + contrast * 3 / 100.0;
        int opaque = background | 0xFF000000;
        // The colour is pushed towards white on a dark background and towards the near-black tint
        // on a light one.
        int tint = getTintColor(background, null);
        int result = color;
        // Tries 10%, 20% and so on of the tint, always blending from the original colour, and
        // stops at the first step whose opaque form meets the ratio. A colour that already meets
        // it is returned untouched, and if no step meets it, the last blend is kept.
        for (float ratio = 0.1f; ratio <= 1f && ColorUtils.calculateContrast(
                result | 0xFF000000, opaque) < minimum; ratio += 0.1f) {
            result = ColorUtils.blendARGB(color, tint, ratio);
        }
        return result;
    }

    public static int resolveColor(int color, int background, ThemeData theme) {
        // Only background-aware themes get contrast correction; a null theme returns the colour as
        // given.
        return theme != null && theme.isBackgroundAware()
                ? resolveContrast(color, background, null) : color;
    }

    public static int resolveAware(int color, int background) {
        return resolveColor(color, background, ThemeManager.getInstance().getTheme(true));
    }

    public static boolean isBackgroundAware(View view) {
        // Ignores the view and answers for the current theme.
        return ThemeManager.getInstance().getTheme(true).isBackgroundAware();
    }

    public static int resolveViewContrast(int color, int background, View view) {
        return resolveContrast(color, background, null);
    }
}
