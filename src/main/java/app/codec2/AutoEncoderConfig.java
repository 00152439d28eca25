package app.codec2;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

import java.io.IOException;

/**
 * Registers the encoders this package holds for its values in an encoder config (JSON or
 * binary). The encoders write into the {@code d3} copy of the encoder context: each field
 * they add is handed to the config's context under a descriptor with the same name, and the
 * number and integer encoding of its {@link ProtoField} as a {@link Protobuf} property.
 */
public final class AutoEncoderConfig implements Configurator {
    public static final Configurator CONFIG = new AutoEncoderConfig();

    private AutoEncoderConfig() {
    }

    @Override
    public void configure(EncoderConfig<?> config) {
        config.registerEncoder(DocumentKindSerializers.class, adapt(SpanEncoder.INSTANCE));
        config.registerEncoder(TraceInfo.class, adapt(TraceEncoder.INSTANCE));
    }

    private static ObjectEncoder<Object> adapt(ObjectEncoder encoder) {
        return (value, context) -> encoder.encode(value, new ContextView(context));
    }

    /** A {@code d3} view of the config's context. */
    private static final class ContextView implements d3.EncoderContext {
        private final ObjectEncoderContext context;

        ContextView(ObjectEncoderContext context) {
            this.context = context;
        }

        @Override
        public d3.EncoderContext add(FieldDescriptor field, Object value) throws IOException {
            ProtoField protoField = field.getProperty(ProtoField.class);
            context.add(protoField == null
                    ? FieldDescriptor.of(field.getName())
                    : FieldDescriptor.builder(field.getName()).withProperty(AtProtobuf.builder()
                            .tag(protoField.tagNumber())
                            .intEncoding(Protobuf.IntEncoding.valueOf(protoField.encoding().name()))
                            .build()).build(), value);
            return this;
        }
    }
}
