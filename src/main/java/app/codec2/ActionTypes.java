package app.codec2;

import app.model12.ProtoWriter;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.config.EncoderConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects the encoders {@link AutoEncoderConfig} registers and builds the binary writer from
 * them. Field numbers and integer encodings come from each field's {@link ProtoField}.
 */
public final class ActionTypes implements EncoderConfig<ActionTypes> {
    private static final ProtoWriter.TagReader TAGS = new ProtoWriter.TagReader() {
        @Override
        public int tag(FieldDescriptor field) {
            return protoField(field).tagNumber();
        }

        @Override
        public int encoding(FieldDescriptor field) {
            return protoField(field).encoding().ordinal();
        }

        private ProtoField protoField(FieldDescriptor field) {
            ProtoField protoField = field.getProperty(ProtoField.class);
            if (protoField == null) {
                // A field without a ProtoField has no number to be written under.
                throw new EncodingException("Field has no number: " + field.getName());
            }
            return protoField;
        }
    };

    private final Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();
    private final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();

    @Override
    public <U> ActionTypes registerEncoder(Class<U> type, ObjectEncoder<? super U> encoder) {
        // The latest registration for a class wins, whichever kind it is.
        objectEncoders.put(type, encoder);
        valueEncoders.remove(type);
        return this;
    }

    @Override
    public <U> ActionTypes registerEncoder(Class<U> type, ValueEncoder<? super U> encoder) {
        valueEncoders.put(type, encoder);
        objectEncoders.remove(type);
        return this;
    }

    /** A writer with the encoders registered so far; later registrations leave it unchanged. */
    public ProtoWriter build() {
        return new ProtoWriter(new HashMap<>(objectEncoders), new HashMap<>(valueEncoders), TAGS);
    }
}
