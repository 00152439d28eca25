package app.model12;

/**
 * Builds the {@link RecordData} a message carries as its first field. Only the two flags set
 * here take a value; every other field of the built record stays null.
 */
public final class RequestConfig {
    private Boolean enabled;
    private Boolean json;

    /** Sets the flag written as the record's tenth field ({@link RecordData#getOwner}). */
    public RequestConfig setEnabled(Boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /** Sets the flag written as the record's twelfth field ({@link RecordData#getRank}). */
    public RequestConfig setJson(Boolean json) {
        this.json = json;
        return this;
    }

    public RecordData build() {
        return new RecordData(null, null, null, null, null, null, enabled, null, json, null, null);
    }
}
