package b6;

/** Parsing state of an expanded bar code: bit position b and encoding c (1 numeric, 2 alphanumeric, 3 ISO/IEC 646). */
public final class a_2 {
    public int b;
    public int c;
}
