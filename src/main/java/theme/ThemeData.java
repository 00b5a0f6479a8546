/*
 * Read-only view of a theme's colours and options for previews and exporters. AUTO (-3) marks a
 * value the theme works out rather than one set explicitly.
 */
package theme;

/**
 * Colours and options of a theme as the previews and exporters read them; -3 marks an auto value.
 */
public interface ThemeData {

    /**
     * Interface fields are implicitly public static final, so this is one shared constant.
     */
    int AUTO = -3;

    int getType();

    int getBackgroundColor();

    int getBackgroundColor(boolean resolve, boolean opaque);

    int getSurfaceColor();

    int getStrokeColor();

    int getPrimaryColor();

    int getPrimaryColorDark();

    int getAccentColor();

    int getAccentColorDark();

    int getErrorColor();

    int getTintBackgroundColor();

    int getTintSurfaceColor();

    int getTintPrimaryColor();

    int getTintPrimaryColorDark();

    int getTintAccentColor();

    int getTintAccentColorDark();

    int getTintErrorColor();

    int getTextPrimaryColor();

    int getTextSecondaryColor();

    int getTextPrimaryColorInverse();

    int getTextSecondaryColorInverse();

    int getHighlightColor();

    int getHighlightColor(int color);

    int getOpacity();

    float getAlpha();

    float getFontScaleRelative();

    int getCornerSize();

    int getContrast();

    boolean isDarkTheme();

    boolean isBackgroundAware();

    boolean isElevation();

    boolean isStroke();

    boolean isTranslucent();

    String toJsonString();
}
