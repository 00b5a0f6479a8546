/*
 * Reads a flatbuffer table: each field offset is found through the table's vtable. The buffer
 * field must hold a ByteBuffer.
 */
package flatbuffer;

import java.nio.ByteBuffer;

/** A table inside a flatbuffer; position is where it starts in buffer. */
public class Table {
    public Object buffer;
    public int position;

    public Table(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    /** Offset of a field from the table start, read through the vtable; 0 when the field is absent. */
    public int offset(int field) {
        ByteBuffer bb = (ByteBuffer) buffer;
        // The int at the table start is the distance back to its vtable; position 100 holding 12
        // gives 88.
        int vtable = position - bb.getInt(position);
        // The first short of the vtable is its size in bytes. With a size of 8, field 4 reads the
        // short at 92, while field 8 or above is missing and gives 0.
        return field < bb.getShort(vtable) ? bb.getShort(vtable + field) : 0;
    }
}
