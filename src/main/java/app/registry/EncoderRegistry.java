/*
 * Builds a class-to-encoder map from the entries passed to the constructor, where each entry pairs
 * a Class with its Encoder.
 */
package app.registry;

import encoders.Encoder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class EncoderRegistry {

  private final Map<Class, Encoder> encoders = new HashMap<>();

  public EncoderRegistry(Set<EncoderEntry> entries) {
    for (EncoderEntry entry : entries) {
      // HashMap.put replaces any earlier value, so when two entries share a type the one iterated
      // last wins, an order the Set decides.
      encoders.put(entry.getType(), entry.getEncoder());
    }
  }

  public static class EncoderEntry {
    private final Class type;
    private final Encoder encoder;

    public EncoderEntry(Class type, Encoder encoder) {
      this.type = type;
      this.encoder = encoder;
    }

    final Encoder getEncoder() {
      return encoder;
    }

    final Class getType() {
      return type;
    }
  }
}
