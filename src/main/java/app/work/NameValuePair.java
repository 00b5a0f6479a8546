/*
 * Immutable name/value pair; only the name goes through a not-null check.
 */
package app.work;

import check.Checks;

public final class NameValuePair {
    public final String name;
    public final String value;

    public NameValuePair(final String name, final String value) {
        Checks.checkNotNull("name", name);
        this.name = name;
        this.value = value;
    }
}
