package app.encoding;

import com.google.firebase.encoders.FieldDescriptor;

import java.io.IOException;

/**
 * Receives the fields an encoder writes.
 */
public interface EncoderContext {

    /** Adds {@code value}, which may be null, under {@code field}. */
    EncoderContext add(FieldDescriptor field, Object value) throws IOException;
}
