// Stand-in for Firebase telemetry upload: events of an upload transport (sent events, the executor and intent it runs with).
package event;

import java.util.concurrent.Executor;

public interface Listener {
    void sendEvent(String event);

    Executor getExecutor();

    Object getIntent();

    Object get();
}
