/*
 * Static checks that throw, with a message built from looked-up text, when an argument fails.
 */
package app.model12;

import app.strings.StringLookup;

/**
 * Static argument checks.
 */
public abstract class Preconditions2 {

  /**
   * Zero passes and is returned unchanged. A value of -3 named "count" throws with "count", the
   * text under key 53201 and -3 joined in that order.
   */
  static int checkNonNegative(int value, String name) {
    if (value < 0) {
      throw new IllegalArgumentException(name + StringLookup.lookup(53201) + value);
    }
    return value;
  }

  static void checkNotNullWithName(Object reference, Object message) {
    String errorMessage = null;

    if (reference == null) {
      String text = String.valueOf(message);
      errorMessage = StringLookup.lookup(53204).concat(text);
      throw new NullPointerException(errorMessage);
    }
    if (message == null) {
      String text = reference.toString();
      errorMessage = StringLookup.lookup(53202) + text + StringLookup.lookup(53203);
      throw new NullPointerException(errorMessage);
    }
  }
}
