/*
 * Collects encoders keyed by class and turns them into a ByteEncoder; build hands over copies of
 * both maps.
 */
package app.collect;

import com.google.firebase.encoders.ObjectEncoder;
import java.util.HashMap;
import java.util.Map;

public final class EncoderConfig implements e3.b_2 {
  private static final ObjectEncoder fallbackEncoder = UnsupportedObjectEncoder.INSTANCE;
  private final Map objectEncoders = new HashMap();
  private final Map unsupportedTypes = new HashMap();
  private final ObjectEncoder fallback = fallbackEncoder;

  @Override
  public final e3.b_2 a(
      Class cls, ObjectEncoder encoder) {
    this.objectEncoders.put(cls, encoder);
    // Registering a class also drops it from unsupportedTypes, so no class sits in both maps at
    // once; registering it again replaces the earlier encoder.
    this.unsupportedTypes.remove(cls);
    return this;
  }

  public final ByteEncoder build() {
    return new ByteEncoder(
        new HashMap(objectEncoders),
        new HashMap(unsupportedTypes),
        fallback);
  }
}
