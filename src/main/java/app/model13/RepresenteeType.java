/*
 * Three representee kinds, including an UNKNOWN fallback, with cached entries.
 */
package app.model13;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RepresenteeType {
    SELF,
    LEGAL_REPRESENTEE,
    UNKNOWN;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
