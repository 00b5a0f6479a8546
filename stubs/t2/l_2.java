// Stand-in for Firebase telemetry upload: an encoded event payload (encoding and bytes).
package t2;

public final class l_2 {
    public final q2.b_2 a;
    public final byte[] b;

    public l_2(q2.b_2 a, byte[] b) {
        this.a = a;
        this.b = b;
    }
}
