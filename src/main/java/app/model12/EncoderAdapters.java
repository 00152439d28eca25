package app.model12;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

import java.io.IOException;

/**
 * Lets the encoders that write into the shrunk ({@code d3.d}) and renamed
 * ({@code app.encoding.EncoderContext}) copies of the encoder context be registered in an encoder
 * config: each field they add is handed
 * to the config's context under a descriptor with the same name, and the number and integer
 * encoding of its {@link ProtoFieldSpec} as a {@link Protobuf} property.
 */
final class EncoderAdapters {
    private EncoderAdapters() {
    }

    /** An encoder that runs {@code encoder} on a {@code d3.d} view of its context. */
    static ObjectEncoder<Object> withShrunkContext(ObjectEncoder encoder) {
        return (value, context) -> encoder.encode(value, new ShrunkContext(context));
    }

    /** An encoder that runs {@code encoder} on an {@code app.encoding} view of its context. */
    static ObjectEncoder<Object> withRenamedContext(ObjectEncoder encoder) {
        return (value, context) -> encoder.encode(value, new RenamedContext(context));
    }

    /**
     * The {@link Protobuf} property the binary encoder reads: the number and integer encoding of
     * {@code spec}. {@link ReportEncoder} gives its fields theirs from here too.
     */
    static Protobuf protobuf(ProtoFieldSpec spec) {
        return AtProtobuf.builder().tag(spec.value())
                .intEncoding(Protobuf.IntEncoding.valueOf(spec.type().name())).build();
    }

    private static FieldDescriptor descriptor(String name, ProtoFieldSpec spec) {
        return spec == null
                ? FieldDescriptor.of(name)
                : FieldDescriptor.builder(name).withProperty(protobuf(spec)).build();
    }

    private static final class ShrunkContext implements d3.d {
        private final ObjectEncoderContext context;

        ShrunkContext(ObjectEncoderContext context) {
            this.context = context;
        }

        @Override
        public d3.d c(FieldDescriptor field, Object value) throws IOException {
            context.add(descriptor(field.getName(), field.getProperty(ProtoFieldSpec.class)), value);
            return this;
        }
    }

    private static final class RenamedContext implements app.encoding.EncoderContext {
        private final ObjectEncoderContext context;

        RenamedContext(ObjectEncoderContext context) {
            this.context = context;
        }

        @Override
        public app.encoding.EncoderContext add(FieldDescriptor field, Object value)
                throws IOException {
            context.add(descriptor(field.getName(), field.getProperty(ProtoFieldSpec.class)), value);
            return this;
        }
    }
}
