// Stand-in for the user-consent SDK: debug settings of a consent request.
package consent;

import java.util.HashMap;
import java.util.Map;

public final class DebugParams {
    public final HashMap<String, Object> values = new HashMap<>();

    public Map toMap() { return new HashMap<>(values); }
}
