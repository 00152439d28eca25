package app.model12;

/**
 * Builds the {@link ReportData} that {@link ByteEncoder} writes: the config record is its first
 * field and the option its second; the other fields stay empty.
 */
public final class MessageSource {
    private RecordData config;
    private EncodingOption option;

    /** Sets the config record; a later call replaces it. */
    public MessageSource setConfig(RecordData config) {
        this.config = config;
        return this;
    }

    /** Sets the option; the message holds one, so a later call replaces it. */
    public MessageSource addOption(EncodingOption option) {
        this.option = option;
        return this;
    }

    /** A new message from the current config and option. */
    public ReportData build() {
        return new ReportData(config, option, null, null, null, null, null);
    }
}
