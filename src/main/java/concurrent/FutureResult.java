package concurrent;

import com.google.common.util.concurrent.ListenableFuture;

/** A future whose result arrives later and which takes completion listeners. */
public interface FutureResult extends ListenableFuture<Object> {
}
