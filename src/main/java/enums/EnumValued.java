/*
 * Subclasses keep their encoded number in a public, settable field.
 */
package enums;

/** A value encoded by its number rather than its ordinal. */
public abstract class EnumValued {
    public int number;
}
