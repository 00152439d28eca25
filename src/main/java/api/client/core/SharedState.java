package api.client.core;

import app.strings.StringLookup;

public final class SharedState {
    public static final SharedState INSTANCE = new SharedState();
    /**
     * The base URL that every endpoint path is appended to.
     */
    public static final String key = StringLookup.lookup(4821);
    /**
     * The base URL, under the other names the endpoint classes read.
     */
    public static final String baseUrl = key;
    public static final String serviceUrl = key;
    public static final String domain = key;
    public static final String basePath = key;
    /**
     * Static and null until setRepository is called; no locking guards it.
     */
    public static Repository repository;
    /**
     * The repository, under the name some endpoint classes read; setRepository sets both.
     */
    public static Repository requestExecutor;

    private SharedState() {
    }

    public static String getKey() {
        return key;
    }

    public static Repository getRepository() {
        return repository;
    }

    public static void setRepository(Repository repository) {
        SharedState.repository = repository;
        SharedState.requestExecutor = repository;
    }
}
