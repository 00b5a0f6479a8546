// Stand-in for Firebase telemetry upload's encoders: takes the fields of an object being encoded.
package encoders;

import java.io.IOException;

public interface DataEncoder {
    DataEncoder add(FieldDescriptor field, Object value) throws IOException;

    DataEncoder add(FieldDescriptor field, long value) throws IOException;
}
