/*
 * Two-value enum for a leading or trailing side, with cached Kotlin entries.
 */
package app.ui.item;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Side {
    LEADING,
    TRAILING;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
