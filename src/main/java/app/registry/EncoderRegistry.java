/*
 * Maps each handled class to its encoder provider, filled once from a set of entries when the
 * registry is constructed.
 */
package app.registry;

import com.google.firebase.inject.Provider;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class EncoderRegistry {

  private final Map<Class, Provider> encoders = new HashMap<>();

  public EncoderRegistry(Set<EncoderEntry> entries) {
    for (EncoderEntry entry : entries) {
      // When two entries share a type, the one iterated last wins.
      encoders.put(entry.getType(), entry.getEncoder());
    }
  }

  public static class EncoderEntry {
    private final Class type;
    private final Provider encoder;

    public EncoderEntry(Class type, Provider encoder) {
      this.type = type;
      this.encoder = encoder;
    }

    final Provider getEncoder() {
      return encoder;
    }

    final Class getType() {
      return type;
    }
  }
}
