/*
 * Turns one object into a byte array by running a new Level2 over an in-memory stream with the
 * encoder maps and fallback given at construction. The maps and fallback are kept for the life of
 * this object, while the stream and Level2 are made afresh on each call.
 */
package app.collect;

import com.google.firebase.encoders.ObjectEncoder;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

public final class ByteEncoder {
  private final Map objectEncoders;
  private final Map unsupportedTypes;
  private final ObjectEncoder fallback;

  ByteEncoder(Map objectEncoders, Map unsupportedTypes, ObjectEncoder fallback) {
    this.objectEncoders = objectEncoders;
    this.unsupportedTypes = unsupportedTypes;
    this.fallback = fallback;
  }

  public final byte[] encodeToBytes(Object value) {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    try {
      new Level2(
          os,
          objectEncoders,
          unsupportedTypes,
          fallback)
              .encode(value);
    } catch (IOException ignored) {}
    // An IOException from encoding is caught here, so the bytes written before it are still
    // returned; if nothing was written, the array is empty.
    return os.toByteArray();
  }
}
