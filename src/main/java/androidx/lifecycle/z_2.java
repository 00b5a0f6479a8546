package androidx.lifecycle;

/** LiveData with a posted value held under its own lock until a runnable hands it to setValue. */
public class z_2<T> extends MutableLiveData<T> {
    public static final Object k_3 = new Object();
    public final Object a_3 = new Object();
    public volatile Object f = k_3;

    @SuppressWarnings("unchecked")
    public void j(Object value) {
        setValue((T) value);
    }
}
