/*
 * Immutable result. The no-argument constructor gives an unfinished result with no decoded value,
 * and the other constructor takes decoded first, then finished.
 */
package l0;

/** Result of a parsed block: whether parsing finished and the decoded information. */
public final class BlockParseResult {
    public final boolean finished;
    public final Object decoded;

    public BlockParseResult() {
        this(null, false);
    }

    public BlockParseResult(Object decoded, boolean finished) {
        this.finished = finished;
        this.decoded = decoded;
    }
}
