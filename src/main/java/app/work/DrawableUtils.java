/*
 * Independent static helpers for screens that share no state. They cover resource lookups for
 * drawables and id arrays, and text styling for search highlights, coloured descriptions, periods
 * and prices. They also build colour state lists, launch the theme editor with an optional shared
 * element transition, and make small checks for instant apps and work request lists.
 */
package app.work;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

import java.time.Period;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import core.AppHelper;
import motion.MotionConfig;

/**
 * Drawables, id arrays, text highlights, colour state lists and the theme editor launch.
 */
public final class DrawableUtils {

    public static Drawable getDrawable(Context context, int drawableRes) {
        // A missing context or a zero resource id yields null instead of a failed resource lookup.
        return context != null && drawableRes != 0
                ? AppCompatResources.getDrawable(context, drawableRes) : null;
    }

    public static Drawable wrap(Drawable drawable) {
        // The wrapper lets tint be applied through DrawableCompat on older platforms, so callers
        // should use the returned drawable.
        return DrawableCompat.wrap(drawable);
    }

    /** Resource ids of a typed array resource. */
    public static int[] getIds(Context context, int arrayRes) {
        TypedArray array = context.getResources().obtainTypedArray(arrayRes);
        int[] ids = new int[array.length()];
        for (int i = 0; i < ids.length; i++) {
            // An entry that is not a resource reference becomes 0.
            ids[i] = array.getResourceId(i, 0);
        }
        // The typed array is recycled once its ids are copied, as the framework requires.
        array.recycle();
        return ids;
    }

    /** Colours every occurrence of the query in the text of the view. */
    public static void highlight(String query, TextView view, int color) {
        if (view == null || view.getText() == null) {
            return;
        }
        // Rebuilding from plain text drops any spans already on the view, so earlier highlights
        // are cleared.
        SpannableString text = new SpannableString(view.getText().toString());
        // Matching ignores case because both sides are lowercased in the default locale.
        String lower = text.toString().toLowerCase(Locale.getDefault());
        if (query != null && !query.isEmpty()) {
            String find = query.toLowerCase(Locale.getDefault());
            // Each search resumes after the previous match, so matches never overlap: the query
            // "aa" in "aaaa" colours the ranges starting at 0 and 2.
            for (int i = lower.indexOf(find); i >= 0; i = lower.indexOf(find, i + find.length())) {
                text.setSpan(new ForegroundColorSpan(color), i, i + find.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // A null or empty query still resets the text, which removes old highlights.
        view.setText(text);
    }

    /** Disabled, normal and pressed (and checked when {@code checkable}) colours. */
    public static ColorStateList createColorStateList(int disabled, int normal, int pressed,
            boolean checkable) {
        // States are tried in order and the first match wins. So disabled beats pressed, checked
        // items share the pressed colour, and the empty state set is the fallback.
        return checkable ? new ColorStateList(new int[][] {
                new int[] {-android.R.attr.state_enabled}, new int[] {android.R.attr.state_pressed},
                new int[] {android.R.attr.state_checked}, new int[0]},
                new int[] {disabled, pressed, pressed, normal})
                : new ColorStateList(new int[][] {new int[] {-android.R.attr.state_enabled},
                new int[] {android.R.attr.state_pressed}, new int[0]},
                new int[] {disabled, pressed, normal});
    }

    /** Opens the theme editor for a result, with a shared element when motion is on. */
    public static void startThemeActivity(Activity activity, String action, int requestCode,
            String theme, String defaultTheme, String title, View shared) {
        // AppHelper builds the editor intent from the theme, the default theme and the title, and
        // the given action is then set on it.
        Intent intent = AppHelper.createThemeIntent(activity, theme, defaultTheme, title)
                .setAction(action);
        // A scene transition is used only with a shared view that has a transition name and while
        // animations are enabled. Otherwise the options are null and the activity starts normally.
        Bundle options = shared != null && shared.getTransitionName() != null
                && MotionConfig.getInstance().isAnimationEnabled()
                ? ActivityOptions.makeSceneTransitionAnimation(activity, shared,
                shared.getTransitionName()).toBundle() : null;
        activity.startActivityForResult(intent, requestCode, options);
    }

    /** Text in the colour, on separate lines for each "|" when {@code lines}, bold if asked. */
    public static CharSequence formatDescription(Context context, CharSequence description,
            int color, boolean lines, boolean bold) {
        if (description == null) {
            return null;
        }
        // With lines set, each "|" becomes a newline, so "A|B" shows as two lines. Otherwise the
        // given text, with its spans, is kept.
        SpannableString text = new SpannableString(lines
                ? description.toString().replace("|", "\n") : description);
        // The colour span, and the bold span when asked for, both cover the whole text.
        text.setSpan(new ForegroundColorSpan(color), 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            text.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /** An ISO 8601 period such as P1M as "1 month". */
    public static String formatPeriod(Context context, String period) {
        if (period == null) {
            return null;
        }
        try {
            Period value = Period.parse(period);
            // Only the largest nonzero unit counts: years, then months, then days, shown as weeks
            // when they divide by seven. P14D gives 2 weeks, P10D gives 10 days and P1Y6M gives 1
            // year.
            int count = value.getYears() > 0 ? value.getYears() : value.getMonths() > 0
                    ? value.getMonths() : value.getDays() % 7 == 0 && value.getDays() > 0
                    ? value.getDays() / 7 : value.getDays();
            String unit = value.getYears() > 0 ? "year" : value.getMonths() > 0 ? "month"
                    : value.getDays() % 7 == 0 && value.getDays() > 0 ? "week" : "day";
            // A plural "s" is added unless count is 1, so P0D gives "0 days".
            return count + " " + unit + (count == 1 ? "" : "s");
        } catch (RuntimeException e) {
            // Text that does not parse as a period is returned unchanged.
            return period;
        }
    }

    /** Prices on one line for a subtitle, otherwise one a line. */
    public static CharSequence joinPrices(Context context, List<?> prices, boolean subtitle) {
        StringBuilder text = new StringBuilder();
        for (Object price : prices) {
            // The separator goes before every price except the first, so there is no trailing
            // comma or line break. An empty list gives an empty string, and each price is shown
            // through its toString.
            text.append(text.length() > 0 ? (subtitle ? ", " : "\n") : "").append(price);
        }
        return text.toString();
    }

    /** Whether the platform can report instant apps. */
    public static boolean isInstantAppRuntime() {
        // True from API 26 on; older platforms give false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static <T> List<T> toWorkRequestList(T request) {
        // A null request becomes an empty list, so it adds no work; both kinds of list are
        // immutable.
        return request != null ? Collections.singletonList(request) : Collections.emptyList();
    }
}
