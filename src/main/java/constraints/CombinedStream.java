/*
 * Reduces several boolean-valued streams to one value, which is true as soon as any stream reports
 * Boolean.TRUE.
 */
package constraints;

import flow.ValueStream;

/** Combines the constraint streams: constrained ({@code true}) while any of them is. */
public final class CombinedStream implements ValueStream {
    public final int kind;
    public final ValueStream[] streams;

    public CombinedStream(int kind, ValueStream[] streams) {
        this.kind = kind;
        this.streams = streams;
    }

    @Override
    public Object value() {
        for (ValueStream stream : streams) {
            // Stops at the first true stream; null or non-Boolean values count as false, and an
            // empty array gives FALSE.
            if (Boolean.TRUE.equals(stream.value())) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }
}
