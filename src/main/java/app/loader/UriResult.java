/*
 * Marks data that LoaderRequest.isSuccessful accepted; adds nothing beyond ExportResult.
 */
package app.loader;

/**
 * Successful result of a {@link LoaderRequest}: a Uri, file or other non-false data.
 */
public class UriResult extends ExportResult {

    public UriResult(Object data) {
        super(data);
    }
}
