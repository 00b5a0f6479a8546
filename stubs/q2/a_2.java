// Stand-in for Firebase telemetry upload: an event handed to the transport; its payload gives the bytes to send.
package q2;

public final class a_2 {
    public final Payload a;

    public a_2(byte[] bytes) { a = () -> bytes; }

    public interface Payload {
        byte[] a();
    }
}
