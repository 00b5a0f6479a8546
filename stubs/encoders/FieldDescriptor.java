// Stand-in for Firebase telemetry upload's encoders: a field: its name and its properties by annotation type.
package encoders;

import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }
}
