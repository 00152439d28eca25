package app.model12;

/**
 * Turns the message of a {@link MessageSource} into bytes, as JSON text or in the binary form
 * ({@link ByteEncoder} is the one implementation).
 */
public interface EncoderApi {
    /** The message as bytes: format 0 gives JSON text, any other value the binary form. */
    byte[] encode(int format, boolean enableProto);

    /** The value of the message's config, or a fixed default when it has none. */
    String getText();

    /** Adds {@code option} to the message; returns this. */
    EncoderApi addOption(EncodingOption option);

    /** Replaces the config builder used by {@link #encode}; returns this. */
    EncoderApi setConfig(RequestConfig config);

    /** 0 or 1, depending on which factory made the instance. */
    int getMode();
}
