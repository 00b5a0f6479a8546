/*
 * Holds the raw value a LoaderRequest's background work produced, unchanged.
 */
package app.loader;

/**
 * Result of a {@link LoaderRequest}: the data its background work returned.
 */
public class ExportResult {

    public final Object data;

    public ExportResult(Object data) {
        this.data = data;
    }
}
