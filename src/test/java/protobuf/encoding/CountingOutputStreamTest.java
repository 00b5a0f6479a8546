package protobuf.encoding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class CountingOutputStreamTest {

    @Test
    public void countsWrittenBytesAndRejectsRangesOutsideTheArray() {
        CountingOutputStream out = new CountingOutputStream();
        out.write(7);
        out.write(new byte[3]);
        out.write(new byte[10], 2, 5);
        assertEquals(9, out.count);
        assertThrows(IndexOutOfBoundsException.class, () -> out.write(new byte[4], 1, Integer.MAX_VALUE));
        assertEquals(9, out.count);
    }
}
