/*
 * Fold step for combining coroutine contexts: the accumulated context first loses any element with
 * the new element's key, then gains the new element.
 */
package contexts;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

/** Folds an element into a coroutine context (kind 1): it replaces the element of its key. */
public final class ContextFolder implements Function2<Object, CoroutineContext.Element, Object> {
    public final int kind;

    public ContextFolder(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object context, CoroutineContext.Element element) {
        CoroutineContext rest = ((CoroutineContext) context).minusKey(element.getKey());
        // When nothing else remains, the element alone is the result, so no combination with the
        // empty context is made.
        return rest == EmptyCoroutineContext.INSTANCE ? element : rest.plus(element);
    }
}
