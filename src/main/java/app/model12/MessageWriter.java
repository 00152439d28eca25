package app.model12;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.config.EncoderConfig;
import com.google.firebase.encoders.proto.ProtobufEncoder;

/**
 * Collects the encoders a {@link Schema} registers and builds the binary {@link ProtobufEncoder}
 * from them. Field numbers and integer encodings come from each field's {@link ProtoFieldSpec}
 * (see {@link EncoderAdapters}), or from its {@code app.codec2.ProtoField}.
 */
public class MessageWriter implements EncoderConfig<MessageWriter> {
    private final ProtobufEncoder.Builder builder = ProtobufEncoder.builder();

    @Override
    public <U> MessageWriter registerEncoder(Class<U> type, ObjectEncoder<? super U> encoder) {
        builder.registerEncoder(type, encoder);
        return this;
    }

    @Override
    public <U> MessageWriter registerEncoder(Class<U> type, ValueEncoder<? super U> encoder) {
        builder.registerEncoder(type, encoder);
        return this;
    }

    /** An encoder with the encoders registered so far. */
    public ProtobufEncoder build() {
        return builder.build();
    }
}
