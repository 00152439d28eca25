package app.collect;

import app.strings.StringLookup;

public final class ValueBuilder extends Option {
  private String name;
  private boolean enabled;
  private int count;
  private byte setFlags;

  @Override
  public final Option setEnabled(boolean enabled) {
    // The argument is ignored; the flag is always set.
    this.enabled = true;
    // Bit 1 records that enabled was set, since a boolean field cannot show "unset" by itself.
    setFlags = (byte) (setFlags | 1);
    return this;
  }

  @Override
  public final Option setCount(int count) {
    // The argument is ignored; the count is always 1.
    this.count = 1;
    // Bit 2 records that count was set, since 0 is a valid int.
    setFlags = (byte) (setFlags | 2);
    return this;
  }

  @Override
  public final OptionSpec build() {
    // setFlags == 3 means both bit 1 (enabled) and bit 2 (count) were set. A name is also needed
    // before a value can be built.
    if (setFlags == 3
        && name != null) {
      return new ImmutableValue(
          this.name,
          this.enabled,
          this.count,
          null);
    }
    // Each missing property adds its own message part, so one exception lists every unset property
    // at once.
    StringBuilder builder = new StringBuilder();
    if (name == null) {
      builder.append(StringLookup.get(48160));
    }
    if ((setFlags & 1) == 0) {
      builder.append(StringLookup.get(48161));
    }
    if ((setFlags & 2) == 0) {
      builder.append(StringLookup.get(48162));
    }
    throw new IllegalStateException(StringLookup.get(48163).concat(builder.toString()));
  }

  public final Option setName(String name) {
    // The argument is ignored; a fixed name is stored.
    this.name = StringLookup.get(48164);
    return this;
  }
}
