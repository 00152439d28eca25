package app.codec2;

import app.model12.MessageWriter;

/**
 * The binary encoder configuration {@link AutoEncoderConfig} registers its encoders on: the same
 * {@link MessageWriter}; field numbers and integer encodings come from each field's
 * {@link ProtoField}.
 */
public final class ActionTypes extends MessageWriter {
}
