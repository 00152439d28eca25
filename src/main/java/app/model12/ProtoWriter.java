package app.model12;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;

/**
 * Writes an object in the protocol buffer wire format with the object and value encoders
 * registered for its class and the classes of its fields. Each field's number and integer
 * encoding come from its descriptor, read by a {@link TagReader}. Built by {@link MessageWriter}.
 */
public final class ProtoWriter {
    private static final int WIRE_VARINT = 0;
    private static final int WIRE_FIXED64 = 1;
    private static final int WIRE_LENGTH_DELIMITED = 2;
    private static final int WIRE_FIXED32 = 5;

    /** Integer encodings, in the order of the encoding enums' constants. */
    private static final int ENCODING_SIGNED = 1;
    private static final int ENCODING_FIXED = 2;

    /** Reads a field's number and integer encoding from its descriptor's property. */
    public interface TagReader {
        /** The field's number; throws {@link EncodingException} when the field has none. */
        int tag(FieldDescriptor field);

        /** The ordinal of the field's integer encoding: 0 default, 1 signed, 2 fixed. */
        int encoding(FieldDescriptor field);
    }

    private final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    private final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    private final TagReader tags;

    public ProtoWriter(Map<Class<?>, ObjectEncoder<?>> objectEncoders,
            Map<Class<?>, ValueEncoder<?>> valueEncoders, TagReader tags) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.tags = tags;
    }

    /** The fields of {@code value} as bytes; null gives no bytes. */
    public byte[] encode(Object value) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            new Context(output).encodeObject(value);
        } catch (IOException e) {
            // Writing to a ByteArrayOutputStream does not fail; an encoder's own failure does.
            throw new EncodingException(e.getMessage(), e);
        }
        return output.toByteArray();
    }

    /** Receives the fields of one object and writes them to the current stream. */
    private final class Context implements ObjectEncoderContext {
        private OutputStream output;

        Context(OutputStream output) {
            this.output = output;
        }

        @SuppressWarnings("unchecked")
        void encodeObject(Object value) throws IOException {
            if (value == null) {
                return;
            }
            ObjectEncoder<Object> encoder = (ObjectEncoder<Object>) objectEncoders.get(value.getClass());
            if (encoder == null) {
                throw new EncodingException("No encoder for " + value.getClass());
            }
            encoder.encode(value, this);
        }

        @Override
        public ObjectEncoderContext add(String name, Object value) throws IOException {
            return add(FieldDescriptor.of(name), value);
        }

        @Override
        public ObjectEncoderContext add(String name, double value) throws IOException {
            return add(FieldDescriptor.of(name), value);
        }

        @Override
        public ObjectEncoderContext add(String name, int value) throws IOException {
            return add(FieldDescriptor.of(name), value);
        }

        @Override
        public ObjectEncoderContext add(String name, long value) throws IOException {
            return add(FieldDescriptor.of(name), value);
        }

        @Override
        public ObjectEncoderContext add(String name, boolean value) throws IOException {
            return add(FieldDescriptor.of(name), value);
        }

        @SuppressWarnings("unchecked")
        @Override
        public ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException {
            if (value == null) {
                return this;
            }
            if (value instanceof CharSequence) {
                byte[] bytes = value.toString().getBytes(StandardCharsets.UTF_8);
                if (bytes.length > 0) {
                    writeBytes(field, bytes);
                }
            } else if (value instanceof Collection) {
                // A repeated field: one entry per element, under the same number.
                for (Object element : (Collection<?>) value) {
                    add(field, element);
                }
            } else if (value instanceof Boolean) {
                add(field, ((Boolean) value).booleanValue());
            } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
                add(field, ((Number) value).intValue());
            } else if (value instanceof Long) {
                add(field, ((Long) value).longValue());
            } else if (value instanceof Double) {
                add(field, ((Double) value).doubleValue());
            } else if (value instanceof Float) {
                add(field, ((Float) value).floatValue());
            } else if (value instanceof byte[]) {
                byte[] bytes = (byte[]) value;
                if (bytes.length > 0) {
                    writeBytes(field, bytes);
                }
            } else if (valueEncoders.containsKey(value.getClass())) {
                ((ValueEncoder<Object>) valueEncoders.get(value.getClass()))
                        .encode(value, new FieldValueContext(field));
            } else if (value instanceof Enum && !objectEncoders.containsKey(value.getClass())) {
                add(field, ((Enum<?>) value).ordinal());
            } else {
                // A nested message is written to a buffer first, so its length can precede it.
                ByteArrayOutputStream nested = new ByteArrayOutputStream();
                OutputStream outer = output;
                output = nested;
                try {
                    encodeObject(value);
                } finally {
                    output = outer;
                }
                writeBytes(field, nested.toByteArray());
            }
            return this;
        }

        @Override
        public ObjectEncoderContext add(FieldDescriptor field, float value) throws IOException {
            if (value != 0) {
                writeTag(field, WIRE_FIXED32);
                writeFixed32(Float.floatToRawIntBits(value));
            }
            return this;
        }

        @Override
        public ObjectEncoderContext add(FieldDescriptor field, double value) throws IOException {
            if (value != 0) {
                writeTag(field, WIRE_FIXED64);
                writeFixed64(Double.doubleToRawLongBits(value));
            }
            return this;
        }

        @Override
        public ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException {
            if (value == 0) {
                return this;
            }
            switch (tags.encoding(field)) {
                case ENCODING_SIGNED:
                    writeTag(field, WIRE_VARINT);
                    // The zigzag form of an int is an unsigned 32-bit value.
                    writeVarint(((value << 1) ^ (value >> 31)) & 0xFFFFFFFFL);
                    break;
                case ENCODING_FIXED:
                    writeTag(field, WIRE_FIXED32);
                    writeFixed32(value);
                    break;
                default:
                    writeTag(field, WIRE_VARINT);
                    writeVarint(value);
                    break;
            }
            return this;
        }

        @Override
        public ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException {
            if (value == 0) {
                return this;
            }
            switch (tags.encoding(field)) {
                case ENCODING_SIGNED:
                    writeTag(field, WIRE_VARINT);
                    writeVarint((value << 1) ^ (value >> 63));
                    break;
                case ENCODING_FIXED:
                    writeTag(field, WIRE_FIXED64);
                    writeFixed64(value);
                    break;
                default:
                    writeTag(field, WIRE_VARINT);
                    writeVarint(value);
                    break;
            }
            return this;
        }

        @Override
        public ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException {
            return add(field, value ? 1 : 0);
        }

        @Override
        public ObjectEncoderContext inline(Object value) throws IOException {
            // The value's fields go into the message being written.
            encodeObject(value);
            return this;
        }

        @Override
        public ObjectEncoderContext nested(String name) throws IOException {
            return nested(FieldDescriptor.of(name));
        }

        @Override
        public ObjectEncoderContext nested(FieldDescriptor field) throws IOException {
            // A nested message needs its length before its bytes; it is written through add.
            throw new EncodingException("nested() is not supported in the wire format");
        }

        private void writeBytes(FieldDescriptor field, byte[] bytes) throws IOException {
            writeTag(field, WIRE_LENGTH_DELIMITED);
            writeVarint((long) bytes.length);
            output.write(bytes);
        }

        private void writeTag(FieldDescriptor field, int wireType) throws IOException {
            writeVarint(((long) tags.tag(field) << 3) | wireType);
        }

        private void writeVarint(int value) throws IOException {
            // Negative ints take ten bytes, as the wire format's int32 does.
            writeVarint((long) value);
        }

        private void writeVarint(long value) throws IOException {
            while ((value & ~0x7FL) != 0) {
                output.write((int) ((value & 0x7F) | 0x80));
                value >>>= 7;
            }
            output.write((int) value);
        }

        private void writeFixed32(int value) throws IOException {
            for (int i = 0; i < 4; i++) {
                output.write((value >>> (8 * i)) & 0xFF);
            }
        }

        private void writeFixed64(long value) throws IOException {
            for (int i = 0; i < 8; i++) {
                output.write((int) ((value >>> (8 * i)) & 0xFF));
            }
        }

        /** Writes the single value a value encoder gives as the field it was found under. */
        private final class FieldValueContext implements ValueEncoderContext {
            private final FieldDescriptor field;

            FieldValueContext(FieldDescriptor field) {
                this.field = field;
            }

            @Override
            public ValueEncoderContext add(String value) throws IOException {
                Context.this.add(field, value);
                return this;
            }

            @Override
            public ValueEncoderContext add(float value) throws IOException {
                Context.this.add(field, value);
                return this;
            }

            @Override
            public ValueEncoderContext add(double value) throws IOException {
                Context.this.add(field, value);
                return this;
            }

            @Override
            public ValueEncoderContext add(int value) throws IOException {
                Context.this.add(field, value);
                return this;
            }

            @Override
            public ValueEncoderContext add(long value) throws IOException {
                Context.this.add(field, value);
                return this;
            }

            @Override
            public ValueEncoderContext add(boolean value) throws IOException {
                Context.this.add(field, value);
                return this;
            }

            @Override
            public ValueEncoderContext add(byte[] value) throws IOException {
                Context.this.add(field, (Object) value);
                return this;
            }
        }
    }
}
