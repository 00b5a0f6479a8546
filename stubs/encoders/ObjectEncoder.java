// Stand-in for Firebase telemetry upload's encoders: encodes an object as its fields, into a DataEncoder.
package encoders;

public interface ObjectEncoder<T> extends ValueEncoder<T> {
}
