/*
 * Mutable bag of int colours filled field by field; every field is 0 until it is set.
 */
package palette;

/** The colours of a theme being exported, with the adjusted copies (*Alt) used by the targets. */
public final class ColorSet {

    public int background, surface, stroke, primary, primaryDark, accent, accentDark, error,
            highlight;
    public int tintBackground, tintSurface, tintPrimary, tintPrimaryDark, tintAccent,
            tintAccentDark;
    public int textPrimary, textSecondary, textPrimaryInverse, textSecondaryInverse;
    public int tintBackgroundAlt, primaryAlt, primaryVariantAlt, accentAlt, errorAlt,
            tintPrimaryAlt, tintAccentAlt, tintErrorAlt, textPrimaryAlt, textPrimaryInverseAlt,
            textSecondaryAlt, textSecondaryInverseAlt;
}
