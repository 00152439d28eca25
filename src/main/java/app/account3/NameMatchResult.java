/*
 * Enumerates the outcomes of a name check: a match, a mistype, a name that is too long or too
 * short, a mismatch, a failure to compare, or unknown.
 */
package app.account3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NameMatchResult {
    COULD_NOT_MATCH,
    MATCHING,
    MISTYPE,
    NAME_TOO_LONG,
    NAME_TOO_SHORT,
    NOT_MATCHING,
    UNKNOWN;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
