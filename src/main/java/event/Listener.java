package event;

import java.util.concurrent.Executor;

/** Events of an upload transport: sent events, the executor and intent it runs with. */
public interface Listener {
    void sendEvent(String event);

    Executor getExecutor();

    Object getIntent();

    Object get();
}
