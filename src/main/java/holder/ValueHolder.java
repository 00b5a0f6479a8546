/*
 * One public mutable slot with no checks, starting as null.
 */
package holder;

/** Holds a value. */
public class ValueHolder {
    public Object value;
}
