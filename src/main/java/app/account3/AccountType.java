/*
 * Lists the kinds of account, and keeps a Kotlin entries view built from values().
 */
package app.account3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AccountType {
    BUSINESS,
    PERSONAL,
    UNKNOWN;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
