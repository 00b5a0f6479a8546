/*
 * Theme model that holds every setting in one int array indexed like KEYS, where AUTO marks a
 * value to be worked out from the others. Each getter returns the stored value or, through or(), a
 * fallback built from other getters, so the colours chain together. Surface, stroke and text
 * follow the background, tints follow the colour they sit on, and dark variants follow their base.
 * The same array is written to parcels, to JSON by toJsonString and to a short code by toCode, and
 * the String constructor reads both text forms back; equals and hashCode compare the array.
 */
package com.calranix.android.dynamic.support.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.graphics.ColorUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Locale;

import app.adapter.ThemeDefaults;
import theme.ThemeData;

/**
 * App theme: type, colours and options, kept as JSON ({@link #toJsonString()}) or as a compact
 * theme code ({@link #toCode()}); a value of -3 ({@link #AUTO}) is resolved from the others.
 */
public class DynamicAppTheme implements ThemeData, Parcelable {

    /** Prefix of the theme code. */
    public static final String CODE_PREFIX = "dt1:";

    /** Keys in JSON and code order; indices 1 to 20 are colours. */
    public static final String[] KEYS = {"type", "backgroundColor", "surfaceColor", "primaryColor",
            "primaryColorDark", "accentColor", "accentColorDark", "errorColor",
            "tintBackgroundColor", "tintSurfaceColor", "tintPrimaryColor", "tintPrimaryColorDark",
            "tintAccentColor", "tintAccentColorDark", "tintErrorColor", "textPrimaryColor",
            "textSecondaryColor", "textPrimaryColorInverse", "textSecondaryColorInverse",
            "strokeColor", "highlightColor", "fontScale", "cornerSize", "backgroundAware",
            "contrast", "opacity", "elevation"};

    /**
     * Indices into values and KEYS; they must stay in line with the KEYS order, since the JSON,
     * the code and the parcel all rely on it.
     */
    static final int TYPE = 0, BACKGROUND = 1, SURFACE = 2, PRIMARY = 3, PRIMARY_DARK = 4,
            ACCENT = 5, ACCENT_DARK = 6, ERROR = 7, TINT_BACKGROUND = 8, TINT_SURFACE = 9,
            TINT_PRIMARY = 10, TINT_PRIMARY_DARK = 11, TINT_ACCENT = 12, TINT_ACCENT_DARK = 13,
            TINT_ERROR = 14, TEXT_PRIMARY = 15, TEXT_SECONDARY = 16, TEXT_PRIMARY_INVERSE = 17,
            TEXT_SECONDARY_INVERSE = 18, STROKE = 19, HIGHLIGHT = 20, FONT_SCALE = 21,
            CORNER_SIZE = 22, BACKGROUND_AWARE = 23, CONTRAST = 24, OPACITY = 25, ELEVATION = 26;

    /**
     * Background used for type 3 while the background itself is auto.
     */
    static final int DARK_BACKGROUND = 0xFF1E1E1E;

    /**
     * Its length, set by KEYS, is also the most parts a code may have and the length of the parcel
     * array.
     */
    final int[] values = new int[KEYS.length];

    public DynamicAppTheme() {
        Arrays.fill(values, AUTO);
        values[TYPE] = -4;
    }

    public DynamicAppTheme(DynamicAppTheme theme) {
        this();
        if (theme != null) {
            // A null source leaves the defaults; otherwise every value is copied, so the two
            // themes change independently.
            System.arraycopy(theme.values, 0, values, 0, values.length);
        }
    }

    /** Parses theme JSON, or a theme code starting with {@link #CODE_PREFIX}. */
    public DynamicAppTheme(String theme) throws JSONException {
        this();
        // Null is treated like empty text, and surrounding spaces are ignored.
        String text = theme == null ? "" : theme.trim();
        if (text.startsWith(CODE_PREFIX)) {
            // The -1 limit keeps empty trailing parts, so "dt1:1," has two parts and the empty one
            // fails to parse.
            String[] parts = text.substring(CODE_PREFIX.length()).split(",", -1);
            if (parts.length > values.length) {
                throw new JSONException("Invalid theme code");
            }
            try {
                // Parts fill values from index 0, and missing trailing parts stay AUTO; for
                // example, "dt1:1,FFFFFFFF" sets type 1 and background 0xFFFFFFFF.
                for (int i = 0; i < parts.length; i++) {
                    String part = parts[i].trim();
                    // Colours are hex and parsed as a long before the cast, so values above
                    // 0x7FFFFFFF, such as FF000000, still fit; "a" marks auto.
                    values[i] = "a".equals(part) ? AUTO : isColor(i)
                            ? (int) Long.parseLong(part, 16) : Integer.parseInt(part);
                }
            } catch (NumberFormatException e) {
                throw new JSONException("Invalid theme code: " + e.getMessage());
            }
            return;
        }
        JSONObject json = new JSONObject(text);
        // Needs at least one of type, backgroundColor or primaryColor, so unrelated JSON is
        // refused.
        if (!json.has(KEYS[TYPE]) && !json.has(KEYS[BACKGROUND]) && !json.has(KEYS[PRIMARY])) {
            throw new JSONException("Not a theme");
        }
        for (int i = 0; i < KEYS.length; i++) {
            Object value = json.opt(KEYS[i]);
            // Numbers are taken as ints, strings starting with "#" as colours and other strings as
            // decimal ints; "auto" and values of any other type keep the default.
            if (value instanceof Number) {
                values[i] = ((Number) value).intValue();
            } else if (value instanceof String && !"auto".equals(value)) {
                try {
                    values[i] = ((String) value).startsWith("#")
                            ? Color.parseColor((String) value) : Integer.parseInt((String) value);
                } catch (IllegalArgumentException e) {
                    // NumberFormatException from parseInt is also an IllegalArgumentException, so
                    // both bad colours and bad numbers end up here.
                    throw new JSONException("Invalid value for " + KEYS[i]);
                }
            }
        }
    }

    protected DynamicAppTheme(Parcel in) {
        // readIntArray fills the existing array and throws when the parcel's array length differs
        // from KEYS.length.
        in.readIntArray(values);
    }

    public static final Creator<DynamicAppTheme> CREATOR = new Creator<DynamicAppTheme>() {
        @Override
        public DynamicAppTheme createFromParcel(Parcel in) {
            return new DynamicAppTheme(in);
        }

        @Override
        public DynamicAppTheme[] newArray(int size) {
            return new DynamicAppTheme[size];
        }
    };

    static boolean isColor(int index) {
        return index >= BACKGROUND && index <= HIGHLIGHT;
    }

    static boolean isDark(int color) {
        // Alpha is forced to opaque, so a translucent colour is judged by its RGB alone.
        return ColorUtils.calculateLuminance(color | 0xFF000000) < 0.5;
    }

    static int tint(int color) {
        return isDark(color) ? Color.WHITE : ThemeDefaults.textColor;
    }

    static int blend(int color, int with, float ratio) {
        // Ratio 0 gives color and 1 gives with; for example, 0xFF808080 blended 0.2 toward black
        // gives 0xFF666666.
        return ColorUtils.blendARGB(color, with, ratio);
    }

    /** Raw value of a key, -3 when auto. */
    public int get(int index) {
        return values[index];
    }

    /** Sets a raw value, -3 for auto. */
    public DynamicAppTheme set(int index, int value) {
        // Storing AUTO makes the key derived again.
        values[index] = value;
        return this;
    }

    /** Colour of a key (1 to 20), resolved when auto. */
    public int getColor(int index) {
        // Any index other than 1 to 19 falls through to the highlight colour, including 0 and 21
        // onward.
        switch (index) {
            case BACKGROUND: return getBackgroundColor();
            case SURFACE: return getSurfaceColor();
            case PRIMARY: return getPrimaryColor();
            case PRIMARY_DARK: return getPrimaryColorDark();
            case ACCENT: return getAccentColor();
            case ACCENT_DARK: return getAccentColorDark();
            case ERROR: return getErrorColor();
            case TINT_BACKGROUND: return getTintBackgroundColor();
            case TINT_SURFACE: return getTintSurfaceColor();
            case TINT_PRIMARY: return getTintPrimaryColor();
            case TINT_PRIMARY_DARK: return getTintPrimaryColorDark();
            case TINT_ACCENT: return getTintAccentColor();
            case TINT_ACCENT_DARK: return getTintAccentColorDark();
            case TINT_ERROR: return getTintErrorColor();
            case TEXT_PRIMARY: return getTextPrimaryColor();
            case TEXT_SECONDARY: return getTextSecondaryColor();
            case TEXT_PRIMARY_INVERSE: return getTextPrimaryColorInverse();
            case TEXT_SECONDARY_INVERSE: return getTextSecondaryColorInverse();
            case STROKE: return getStrokeColor();
            default: return getHighlightColor();
        }
    }

    int or(int index, int auto) {
        // The fallback is computed before the check, so each getter runs its whole chain even when
        // a value is stored.
        return values[index] == AUTO ? auto : values[index];
    }

    public DynamicAppTheme setType(int type) {
        return set(TYPE, type);
    }

    @Override
    public int getType() {
        return values[TYPE];
    }

    @Override
    public int getBackgroundColor() {
        return or(BACKGROUND, values[TYPE] == 3 ? DARK_BACKGROUND : ThemeDefaults.backgroundColor);
    }

    @Override
    public int getBackgroundColor(boolean resolve, boolean opaque) {
        if (!resolve) {
            // Unresolved, the raw value may be AUTO.
            return values[BACKGROUND];
        }
        // The translucent form replaces the alpha with getOpacity(); for example, opacity 128 sets
        // the alpha to 0x80.
        return opaque ? getBackgroundColor()
                : ColorUtils.setAlphaComponent(getBackgroundColor(), getOpacity());
    }

    @Override
    public int getSurfaceColor() {
        int background = getBackgroundColor();
        // Dark backgrounds lighten by 8% and light ones darken by 5%; for example,
        // DARK_BACKGROUND, 0x1E per channel, gives 30 × 0.92 + 255 × 0.08 = 48, so 0xFF303030.
        return or(SURFACE, isDark(background) ? blend(background, Color.WHITE, 0.08f)
                : blend(background, Color.BLACK, 0.05f));
    }

    @Override
    public int getStrokeColor() {
        // Moves the background 12% toward its tint, so the stroke follows both.
        return or(STROKE, blend(getBackgroundColor(), getTintBackgroundColor(), 0.12f));
    }

    @Override
    public int getPrimaryColor() {
        return or(PRIMARY, ThemeDefaults.primaryColor);
    }

    public int getPrimaryColorDark(boolean resolve) {
        return resolve ? getPrimaryColorDark() : values[PRIMARY_DARK];
    }

    @Override
    public int getPrimaryColorDark() {
        // Moves the colour 20% toward black; the dark accent follows the same rule.
        return or(PRIMARY_DARK, blend(getPrimaryColor(), Color.BLACK, 0.2f));
    }

    @Override
    public int getAccentColor() {
        return or(ACCENT, ThemeDefaults.accentColor);
    }

    @Override
    public int getAccentColorDark() {
        return or(ACCENT_DARK, blend(getAccentColor(), Color.BLACK, 0.2f));
    }

    @Override
    public int getErrorColor() {
        return or(ERROR, 0xFFF44336);
    }

    @Override
    public int getTintBackgroundColor() {
        // Each tint follows the resolved colour it sits on, so an auto tint changes whenever that
        // colour does.
        return or(TINT_BACKGROUND, tint(getBackgroundColor()));
    }

    @Override
    public int getTintSurfaceColor() {
        return or(TINT_SURFACE, tint(getSurfaceColor()));
    }

    @Override
    public int getTintPrimaryColor() {
        return or(TINT_PRIMARY, tint(getPrimaryColor()));
    }

    @Override
    public int getTintPrimaryColorDark() {
        return or(TINT_PRIMARY_DARK, tint(getPrimaryColorDark()));
    }

    @Override
    public int getTintAccentColor() {
        return or(TINT_ACCENT, tint(getAccentColor()));
    }

    @Override
    public int getTintAccentColorDark() {
        return or(TINT_ACCENT_DARK, tint(getAccentColorDark()));
    }

    @Override
    public int getTintErrorColor() {
        return or(TINT_ERROR, tint(getErrorColor()));
    }

    @Override
    public int getTextPrimaryColor() {
        // Auto primary text matches the background tint, and secondary text is that colour moved
        // 30% toward the background.
        return or(TEXT_PRIMARY, getTintBackgroundColor());
    }

    @Override
    public int getTextSecondaryColor() {
        return or(TEXT_SECONDARY, blend(getTextPrimaryColor(), getBackgroundColor(), 0.3f));
    }

    @Override
    public int getTextPrimaryColorInverse() {
        // Picks the opposite of tint(background): ThemeDefaults.textColor on a dark background,
        // white on a light one.
        return or(TEXT_PRIMARY_INVERSE,
                isDark(getBackgroundColor()) ? ThemeDefaults.textColor : Color.WHITE);
    }

    @Override
    public int getTextSecondaryColorInverse() {
        return or(TEXT_SECONDARY_INVERSE,
                blend(getTextPrimaryColorInverse(), getTextPrimaryColor(), 0.3f));
    }

    @Override
    public int getHighlightColor() {
        return or(HIGHLIGHT, getAccentColor());
    }

    /** Highlight colour moved towards the tint of the given colour when it lacks contrast. */
    @Override
    public int getHighlightColor(int color) {
        int highlight = getHighlightColor();
        // Both colours are made opaque before the contrast test; below 1.5, as with a highlight
        // equal to the colour (ratio 1), the highlight moves 40% toward that colour's tint.
        return ColorUtils.calculateContrast(highlight | 0xFF000000, color | 0xFF000000) < 1.5
                ? blend(highlight, tint(color), 0.4f) : highlight;
    }

    public int getFontScale() {
        return or(FONT_SCALE, 100);
    }

    @Override
    public float getFontScaleRelative() {
        // Stored as a percentage, so the default 100 gives 1.0 and 120 gives 1.2.
        return getFontScale() / 100f;
    }

    @Override
    public int getCornerSize() {
        return or(CORNER_SIZE, 8);
    }

    public int getBackgroundAware(boolean resolve) {
        // Resolved, AUTO counts as 1 because isBackgroundAware only tests for non-zero; unresolved
        // gives the raw value.
        return resolve ? (isBackgroundAware() ? 1 : 0) : values[BACKGROUND_AWARE];
    }

    @Override
    public boolean isBackgroundAware() {
        // AUTO is non-zero, so an unset value reads as true; the same holds for isElevation.
        return values[BACKGROUND_AWARE] != 0;
    }

    @Override
    public int getContrast() {
        return or(CONTRAST, 45);
    }

    @Override
    public int getOpacity() {
        // Clamped to 0–255, with 255 for auto; for example, 300 gives 255 and -10 gives 0.
        return Math.max(0, Math.min(255, or(OPACITY, 255)));
    }

    @Override
    public float getAlpha() {
        // For example, opacity 128 gives about 0.502.
        return getOpacity() / 255f;
    }

    @Override
    public boolean isTranslucent() {
        return getOpacity() < 255;
    }

    @Override
    public boolean isElevation() {
        return values[ELEVATION] != 0;
    }

    @Override
    public boolean isStroke() {
        // True only when a stroke colour is stored; the derived stroke colour does not count.
        return values[STROKE] != AUTO;
    }

    @Override
    public boolean isDarkTheme() {
        // Uses the resolved background, so type 3 with an auto background counts as dark.
        return isDark(getBackgroundColor());
    }

    @Override
    public String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < KEYS.length; i++) {
                int value = values[i];
                // The type is always written as a number, even when it is AUTO; other autos become
                // "auto" and colours "#AARRGGBB", which the String constructor reads back.
                json.put(KEYS[i], i != TYPE && value == AUTO ? "auto"
                        : isColor(i) ? String.format(Locale.US, "#%08X", value) : value);
            }
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    /** Theme code: prefix, then every value in key order, comma separated, trailing autos cut. */
    public String toCode() {
        int last = values.length - 1;
        // Trailing AUTOs are cut, but the type is always kept; for example, a default theme with
        // type 1 and background 0xFFFFFFFF gives "dt1:1,FFFFFFFF".
        while (last > TYPE && values[last] == AUTO) {
            last--;
        }
        StringBuilder code = new StringBuilder(CODE_PREFIX);
        for (int i = 0; i <= last; i++) {
            int value = values[i];
            // Colours are eight hex digits without "#" and other values are decimal, matching what
            // the String constructor parses.
            code.append(i == 0 ? "" : ",").append(i != TYPE && value == AUTO ? "a"
                    : isColor(i) ? String.format(Locale.US, "%08X", value) : value);
        }
        return code.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole array is written, so a parcel stays readable only while KEYS keeps the same
        // length.
        dest.writeIntArray(values);
    }

    @Override
    public boolean equals(Object o) {
        // Compares raw values, so an AUTO key and the same colour stored explicitly are not equal.
        return o instanceof DynamicAppTheme && Arrays.equals(values, ((DynamicAppTheme) o).values);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values);
    }
}
