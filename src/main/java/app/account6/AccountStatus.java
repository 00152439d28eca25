/*
 * Lifecycle states of an account, with UNKNOWN as the fallback value.
 */
package app.account6;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AccountStatus {
    ACTIVE,
    CLOSED,
    CLOSING,
    UNKNOWN;

    private static final EnumEntries<AccountStatus> entries = EnumEntriesKt.enumEntries(values());
}
