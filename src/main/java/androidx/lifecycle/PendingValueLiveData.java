/*
 * MutableLiveData that keeps a pending value and a lock beside it.
 */
package androidx.lifecycle;

/** LiveData with a posted value held under its own lock until a runnable hands it to setValue. */
public class PendingValueLiveData<T> extends MutableLiveData<T> {
    /**
     * A sentinel other than null, so a posted null still counts as pending.
     */
    public static final Object NOT_SET = new Object();
    public final Object dataLock = new Object();
    public volatile Object pendingData = NOT_SET;

    @SuppressWarnings("unchecked")
    public void setPostedValue(Object value) {
        // Unchecked cast, so a value of the wrong type fails only when an observer uses it.
        setValue((T) value);
    }
}
