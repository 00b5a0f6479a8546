// Stand-in for the user-consent SDK: handles an action the consent form sends.
package consent;

import java.util.concurrent.Executor;

import org.json.JSONObject;

public interface ActionHandler {
    boolean handleAction(String action, JSONObject args);

    Executor getExecutor();
}
