package app.encoding;

import java.io.IOException;

/**
 * Writes the fields of one value into an {@link EncoderContext}.
 */
public interface Encoder2 {

    /** Adds the fields of {@code value} to {@code context}, an {@link EncoderContext}. */
    void encode(Object value, Object context) throws IOException;
}
