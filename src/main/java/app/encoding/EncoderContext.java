package app.encoding;

import java.io.IOException;

/**
 * Receives the fields an {@link Encoder2} writes.
 */
public interface EncoderContext {

    /** Adds {@code value}, which may be null, under {@code field}. */
    EncoderContext add(FieldDescriptor field, Object value) throws IOException;
}
