/*
 * Customer segments for an account, with NOT_SPECIFIC and UNKNOWN as separate values.
 */
package app.account6;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CustomerSegment {
    PERSONAL,
    BUSINESS,
    NOT_SPECIFIC,
    UNKNOWN;

    private static final EnumEntries<CustomerSegment> entries = EnumEntriesKt.enumEntries(values());
}
