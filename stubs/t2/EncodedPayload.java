// Stand-in for Firebase telemetry upload: an encoded event payload (encoding and bytes).
package t2;

public final class EncodedPayload {
    public final q2.Encoding encoding;
    public final byte[] bytes;

    public EncodedPayload(q2.Encoding encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
