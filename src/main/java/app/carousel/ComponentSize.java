/*
 * Two size options, small and medium, with their entries cached.
 */
package app.carousel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ComponentSize {
    SMALL, MEDIUM;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
