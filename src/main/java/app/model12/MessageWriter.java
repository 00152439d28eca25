package app.model12;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.config.EncoderConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects the encoders a {@link Schema} registers and builds the binary {@link ProtoWriter}
 * from them. Field numbers and integer encodings come from each field's {@link ProtoFieldSpec}.
 */
public final class MessageWriter implements EncoderConfig<MessageWriter> {
    private static final ProtoWriter.TagReader TAGS = new ProtoWriter.TagReader() {
        @Override
        public int tag(FieldDescriptor field) {
            return spec(field).value();
        }

        @Override
        public int encoding(FieldDescriptor field) {
            return spec(field).type().ordinal();
        }

        private ProtoFieldSpec spec(FieldDescriptor field) {
            ProtoFieldSpec spec = field.getProperty(ProtoFieldSpec.class);
            if (spec == null) {
                // A field without a ProtoFieldSpec has no number to be written under.
                throw new EncodingException("Field has no number: " + field.getName());
            }
            return spec;
        }
    };

    private final Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();
    private final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();

    @Override
    public <U> MessageWriter registerEncoder(Class<U> type, ObjectEncoder<? super U> encoder) {
        // The latest registration for a class wins, whichever kind it is.
        objectEncoders.put(type, encoder);
        valueEncoders.remove(type);
        return this;
    }

    @Override
    public <U> MessageWriter registerEncoder(Class<U> type, ValueEncoder<? super U> encoder) {
        valueEncoders.put(type, encoder);
        objectEncoders.remove(type);
        return this;
    }

    /** A writer with the encoders registered so far; later registrations leave it unchanged. */
    public ProtoWriter build() {
        return new ProtoWriter(new HashMap<>(objectEncoders), new HashMap<>(valueEncoders), TAGS);
    }
}
