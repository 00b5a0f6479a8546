/*
 * Holds two precompiled patterns: contains-a-digit and any single non-digit character.
 */
package digits;

import java.util.regex.Pattern;

public @interface DigitPatterns {
    Pattern CONTAINS_DIGIT = Pattern.compile(".*\\d.*");
    Pattern NON_DIGIT = Pattern.compile("[^0-9]");
}
