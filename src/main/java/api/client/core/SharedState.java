package api.client.core;

import app.strings.StringLookup;

public final class SharedState {
    public static final SharedState INSTANCE = new SharedState();
    private static final String key = StringLookup.lookup(4821);
    /**
     * Static and null until setRepository is called; no locking guards it.
     */
    private static Repository repository;

    private SharedState() {
    }

    public final String getKey() {
        return key;
    }

    public final Repository getRepository() {
        return repository;
    }

    public final void setRepository(Repository repository) {
        SharedState.repository = repository;
    }
}
