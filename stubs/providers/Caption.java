// Plain stand-in for a shrunk copy of ML Kit common's manager of custom remote models (package
// providers), which no published jar holds under this name and whose real class is internal: it
// keeps the ML Kit context it is built on; no model is downloaded.
package providers;

import services.ContextProvider;

/** Manages the custom models ML Kit downloads, on the ML Kit context. */
public class Caption {
    private final ContextProvider contextProvider;

    public Caption(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }
}
