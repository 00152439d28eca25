/*
 * Static argument checks that throw exceptions with messages built from looked-up format strings.
 * The element check accepts indexes 0 to size-1, and the position checks accept 0 to size. The
 * position checks share badPositionIndex. A negative size surfaces as IllegalArgumentException
 * rather than IndexOutOfBoundsException.
 */
package app.model12;

import app.strings.StringLookup;

public abstract class Preconditions3 {
  /**
   * Example: index 5 with size 5 fails and throws IndexOutOfBoundsException naming both numbers,
   * while index 4 passes and is returned.
   */
  public static int checkElementIndex(int index, int size, String desc) {
    if (index < 0 || index >= size) {
      String value;
      String name = StringLookup.get(660);
      if (index < 0) {
        value =
            Strings.format(
                StringLookup.get(663),
                new Object[] {
                  name, Integer.valueOf(index)
                });
      } else if (size < 0) {
        StringBuilder stringBuilder = new StringBuilder(StringLookup.get(661));
        stringBuilder.append(size);
        throw new IllegalArgumentException(stringBuilder.toString());
      } else {
        value =
            Strings.format(
                StringLookup.get(662),
                new Object[] {
                  name, Integer.valueOf(index), Integer.valueOf(size)
                });
      }
      throw new IndexOutOfBoundsException(value);
    }
    return index;
  }

  public static int checkPositionIndex(int index, int size, String desc) {
    // Unlike the element check, an index equal to size is allowed, so 5 with size 5 passes.
    if (index < 0 || index > size) {
      throw new IndexOutOfBoundsException(
          badPositionIndex(index, size, StringLookup.get(664)));
    }
    return index;
  }

  public static void checkArgument(boolean expression) {
    if (!expression) {
      throw new IllegalArgumentException();
    }
  }

  public static void checkPositionIndexes(int start, int end, int size) {
    String value;
    // Passes when 0 <= start <= end <= size. Otherwise the message describes the first bound found
    // bad.
    if ((start >= 0) && end >= start && end <= size) {
      return;
    }
    if (start >= 0 && start <= size) {
      if (end < 0 || end > size) {
        value = badPositionIndex(end, size, StringLookup.get(666));
      } else {
        value =
            Strings.format(
                StringLookup.get(665),
                new Object[] {
                  Integer.valueOf(end), Integer.valueOf(start)
                });
      }
    } else {
      value = badPositionIndex(start, size, StringLookup.get(667));
    }
    throw new IndexOutOfBoundsException(value);
  }

  public static void checkState(boolean expression, Object errorMessage) {
    if (!expression) {
      // A message that is not a String fails the cast with ClassCastException.
      throw new IllegalStateException((String) errorMessage);
    }
  }

  private static String badPositionIndex(int index, int size, String desc) {
    if (index < 0) {
      return Strings.format(
          StringLookup.get(668),
          new Object[] {desc, Integer.valueOf(index)});
    } else if (size < 0) {
      // Thrown from the helper, so callers raise IllegalArgumentException here instead of their
      // own IndexOutOfBoundsException.
      throw new IllegalArgumentException(StringLookup.get(670) + size);
    }
    return Strings.format(
        StringLookup.get(669),
        new Object[] {desc, Integer.valueOf(index), Integer.valueOf(size)});
  }
}
