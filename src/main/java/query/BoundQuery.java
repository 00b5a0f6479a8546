/*
 * Plain mutable holder of a SQL string and one binding array per value type, all public.
 */
package query;

/** A SQL query with its bound arguments; index 0 of each array is unused. */
public class BoundQuery {
    public String sql;
    public int[] bindingTypes;
    public long[] longBindings;
    public double[] doubleBindings;
    public String[] stringBindings;
    public byte[][] blobBindings;
}
