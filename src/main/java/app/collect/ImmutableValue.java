/*
 * Value object built by ValueBuilder.build, holding a label, an enabled flag and a code. equals
 * and hashCode cover all three, so it matches any OptionSpec reporting the same values.
 */
package app.collect;

import app.strings.StringLookup;

public final class ImmutableValue extends OptionSpec {
  private final String name;
  private final boolean enabled;
  private final int count;

  @Override
  public final int getCode() {
    return count;
  }

  @Override
  public final String getLabel() {
    return name;
  }

  @Override
  public final boolean isEnabled() {
    return enabled;
  }

  ImmutableValue(String name, boolean enabled, int count, BuilderToken token) {
    this.name = name;
    this.enabled = enabled;
    this.count = count;
  }

  @Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof OptionSpec) {
      OptionSpec option = (OptionSpec) object;
      // Compares through the OptionSpec getters, so another OptionSpec subclass with equal values
      // also matches; name must be non-null, which ValueBuilder.build ensures before constructing.
      if (this.name.equals(option.getLabel())
          && this.enabled == option.isEnabled()
          && this.count == option.getCode()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Multiply-xor chaining with 1000003 mixes the name hash, the flag (1231 for true, 1237 for
    // false, as Boolean.hashCode uses) and count; int overflow wraps.
    return ((((this.name.hashCode() ^ 1000003) * 1000003)
        ^ (true != this.enabled ? 1237 : 1231)) * 1000003)
            ^ this.count;
  }

  @Override
  public final String toString() {
    return StringLookup.get(45065)
        + this.name + StringLookup.get(45066)
        + this.enabled + StringLookup.get(45067)
        + this.count + StringLookup.get(45068);
  }
}
