// Stand-in for Firebase telemetry upload: an encoded event payload (encoding and bytes).
package t2;

public final class EncodedPayload {
    public final q2.Encoding a;
    public final byte[] b;

    public EncodedPayload(q2.Encoding a, byte[] b) {
        this.a = a;
        this.b = b;
    }
}
