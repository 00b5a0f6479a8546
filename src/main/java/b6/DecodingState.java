/*
 * Mutable cursor with no logic; both position and encoding start at zero.
 */
package b6;

/** Parsing state of an expanded bar code: bit position and encoding (1 numeric, 2 alphanumeric, 3 ISO/IEC 646). */
public final class DecodingState {
    public int position;
    public int encoding;
}
