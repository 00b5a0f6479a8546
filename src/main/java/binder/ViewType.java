/*
 * The ordinals are 0 for EMPTY, 1 for HEADER and 2 for ITEM.
 */
package binder;

/** Row kinds of a sectioned list. */
public enum ViewType {
    EMPTY, HEADER, ITEM
}
