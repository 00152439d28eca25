package app.collect;

import com.google.firebase.encoders.EncodingException;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;

/**
 * Writes an object and its fields to a stream in the protocol buffer wire format. Each field's
 * number and integer policy come from its {@link FieldOption}; objects are written by the encoder
 * registered for their class, or by the fallback.
 */
final class Level2 implements d3.d {
  private static final int WIRE_VARINT = 0;
  private static final int WIRE_FIXED64 = 1;
  private static final int WIRE_LENGTH_DELIMITED = 2;
  private static final int WIRE_FIXED32 = 5;

  private OutputStream output;
  private final Map objectEncoders;
  private final Map valueEncoders;
  private final ObjectEncoder fallback;

  Level2(OutputStream output, Map objectEncoders, Map valueEncoders, ObjectEncoder fallback) {
    this.output = output;
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallback = fallback;
  }

  /** Writes the fields of value with the encoder registered for its class. Null writes nothing. */
  final Level2 encode(Object value) throws IOException {
    if (value == null) {
      return this;
    }
    ObjectEncoder encoder = (ObjectEncoder) objectEncoders.get(value.getClass());
    if (encoder == null) {
      encoder = fallback;
    }
    encoder.encode(value, this);
    return this;
  }

  @Override
  public final d3.d c(FieldDescriptor field, Object value) throws IOException {
    if (value == null) {
      return this;
    }
    if (value instanceof CharSequence) {
      encodeValue(field, value.toString(), false);
    } else if (value instanceof Collection) {
      // Repeated fields: one entry per element, under the same field number.
      for (Object element : (Collection) value) {
        c(field, element);
      }
    } else if (value instanceof Map) {
      // Maps have no encoder here; the fallback reports them as unsupported.
      fallback.encode(value, this);
    } else if (value instanceof Boolean) {
      encodeInt(field, ((Boolean) value) ? 1 : 0, false);
    } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
      encodeInt(field, ((Number) value).intValue(), false);
    } else if (value instanceof Long) {
      encodeLong(field, (Long) value);
    } else if (value instanceof Double) {
      writeTag(field, WIRE_FIXED64);
      writeFixed64(Double.doubleToRawLongBits((Double) value));
    } else if (value instanceof Float) {
      writeTag(field, WIRE_FIXED32);
      writeFixed32(Float.floatToRawIntBits((Float) value));
    } else if (value instanceof byte[]) {
      byte[] bytes = (byte[]) value;
      writeTag(field, WIRE_LENGTH_DELIMITED);
      writeVarint(bytes.length);
      output.write(bytes);
    } else if (value instanceof Enum) {
      encodeInt(field, ((Enum) value).ordinal(), false);
    } else {
      // A nested object is written to a buffer first, so its length can precede it.
      ByteArrayOutputStream nested = new ByteArrayOutputStream();
      OutputStream outer = output;
      output = nested;
      try {
        encode(value);
      } finally {
        output = outer;
      }
      byte[] bytes = nested.toByteArray();
      writeTag(field, WIRE_LENGTH_DELIMITED);
      writeVarint(bytes.length);
      output.write(bytes);
    }
    return this;
  }

  /** Writes a string field as UTF-8; an empty string is left out unless inline. */
  final Level2 encodeValue(FieldDescriptor field, String value, boolean inline) throws IOException {
    byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
    if (!inline && bytes.length == 0) {
      return this;
    }
    writeTag(field, WIRE_LENGTH_DELIMITED);
    writeVarint(bytes.length);
    output.write(bytes);
    return this;
  }

  /** Writes an int field by the field's policy; 0 is left out unless inline. */
  final Level2 encodeInt(FieldDescriptor field, int value, boolean inline) throws IOException {
    if (!inline && value == 0) {
      return this;
    }
    switch (policyOf(field)) {
      case SIGNED:
        writeTag(field, WIRE_VARINT);
        writeVarint((value << 1) ^ (value >> 31));
        break;
      case FIXED:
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

  private void encodeLong(FieldDescriptor field, long value) throws IOException {
    if (value == 0) {
      return;
    }
    switch (policyOf(field)) {
      case SIGNED:
        writeTag(field, WIRE_VARINT);
        writeVarint((value << 1) ^ (value >> 63));
        break;
      case FIXED:
        writeTag(field, WIRE_FIXED64);
        writeFixed64(value);
        break;
      default:
        writeTag(field, WIRE_VARINT);
        writeVarint(value);
        break;
    }
  }

  private static FieldOption optionOf(FieldDescriptor field) {
    FieldOption option = field.getProperty(FieldOption.class);
    if (option == null) {
      // A field without a FieldOption has no number to write under.
      throw new EncodingException(field.getName());
    }
    return option;
  }

  private static AlertDialogHost policyOf(FieldDescriptor field) {
    return optionOf(field).policy();
  }

  private void writeTag(FieldDescriptor field, int wireType) throws IOException {
    writeVarint(((long) optionOf(field).tag() << 3) | wireType);
  }

  private void writeVarint(long value) throws IOException {
    while ((value & ~0x7FL) != 0) {
      output.write((int) ((value & 0x7F) | 0x80));
      value >>>= 7;
    }
    output.write((int) value);
  }

  private void writeVarint(int value) throws IOException {
    // Negative ints take ten bytes, as in the wire format's int32.
    writeVarint((long) value);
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
}
