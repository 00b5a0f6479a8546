/*
 * Stateless singleton function mapping an object to its class's simple name; a null argument
 * throws NullPointerException.
 */
package constraints;

import kotlin.jvm.functions.Function1;

/** Names a constraint rule by its class. */
public final class ControllerNameTransform implements Function1<Object, CharSequence> {
    public static final ControllerNameTransform INSTANCE = new ControllerNameTransform();

    @Override
    public CharSequence invoke(Object rule) {
        return rule.getClass().getSimpleName();
    }
}
