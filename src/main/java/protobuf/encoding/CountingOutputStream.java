/*
 * Discards written bytes and only adds up their number in count, letting an encoder measure output
 * before writing it.
 */
package protobuf.encoding;

import java.io.OutputStream;

/**
 * A helper {@link OutputStream} to count the bytes being written.
 */
public final class CountingOutputStream extends OutputStream {
    public long count = 0;

    @Override
    public void write(int b) {
        count += 1;
    }

    @Override
    public void write(byte[] b) {
        count += b.length;
    }

    @Override
    public void write(byte[] b, int off, int len) {
        // Bounds are checked as for OutputStream.write; the off + len < 0 test catches int
        // overflow that the sum check alone would miss.
        if (off < 0 || off > b.length || len < 0 || off + len > b.length || off + len < 0) {
            throw new IndexOutOfBoundsException();
        } else {
            count += len;
        }
    }
}
