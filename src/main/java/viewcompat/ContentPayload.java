/*
 * Wraps a CompatWrapper so content handed to a view travels as one object that holds its platform
 * form.
 */
package viewcompat;

import wrapper.CompatWrapper;

/** Content received by a view, over its platform form. */
public final class ContentPayload {
    public final CompatWrapper compat;

    public ContentPayload(CompatWrapper compat) {
        this.compat = compat;
    }
}
