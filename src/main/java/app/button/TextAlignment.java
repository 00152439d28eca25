/*
 * Lists three text alignments, with a Kotlin EnumEntries view of them kept in entries.
 */
package app.button;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TextAlignment {
  Left,
  Right,
  Center;

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(TextAlignment.values())
    ;
}
