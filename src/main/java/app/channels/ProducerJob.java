package app.channels;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A producer whose channel reports when it is closed. */
public interface ProducerJob extends ProducerHandle {
    /** Calls the handler once the channel is closed, with its cause or {@code null}. */
    void onClose(Function1<? super Throwable, Unit> handler);
}
