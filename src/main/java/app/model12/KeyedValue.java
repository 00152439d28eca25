/*
 * An immutable value that takes its key and count from a KeyedValueBuilder. Its two extra fields
 * are always null. equals and hashCode both depend only on key and count, so they agree with each
 * other.
 */
package app.model12;

import com.google.android.gms.common.internal.Objects;

public final class KeyedValue {
  private final ValueKey key;
  private final Integer count;
  private final Integer extraCount;
  private final Boolean extraFlag;

  /**
   * The access argument is not read.
   */
  KeyedValue(KeyedValueBuilder builder, KeyedValueAccess access) {
    this.key = KeyedValueBuilder.keyOf(builder);
    this.count = KeyedValueBuilder.countOf(builder);
    this.extraCount = null;
    this.extraFlag = null;
  }

  public final ValueKey getKey() {
    return this.key;
  }

  public final Integer getCount() {
    return this.count;
  }

  @Override
  public final boolean equals(Object other) {
    boolean equal = true;
    if (other != this) {
      if (!(other instanceof KeyedValue)) {
        return false;
      }

      KeyedValue that = (KeyedValue)other;
      // The two null comparisons always match, so two instances are equal exactly when key and
      // count are equal, with nulls treated as equal.
      if (!Objects.equal(this.key, that.key) || !Objects.equal(this.count, that.count) || !Objects.equal((Object)null, (Object)null) || !Objects.equal((Object)null, (Object)null)) {
        equal = false;
      }
    }

    return equal;
  }

  @Override
  public final int hashCode() {
    // The two nulls keep the same four-slot shape that equals compares.
    return Objects.hashCode(this.key, this.count, null, null);
  }
}
