package app.bridge;

import java.net.URI;

/**
 * Decides whether a URI is accepted for the given document type.
 */
public interface UriFilter {

    /**
     * Returns true to accept; the outcome may differ per document type.
     */
    boolean accept(URI comparison, DocumentViewModel.DocumentType key);
}
