package app.model12;

/**
 * An option a message is given before it is built ({@link MessageSource#addOption}); the built
 * {@link ReportData} carries it as its second field.
 */
public interface EncodingOption {
}
