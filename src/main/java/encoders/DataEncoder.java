package encoders;

import java.io.IOException;

/** Takes the fields of an object being encoded. */
public interface DataEncoder {
    DataEncoder add(FieldDescriptor field, Object value) throws IOException;

    DataEncoder add(FieldDescriptor field, long value) throws IOException;
}
