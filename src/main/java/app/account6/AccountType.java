/*
 * Kinds of account, from current to lending, with UNKNOWN for anything else; entries keeps
 * declaration order.
 */
package app.account6;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AccountType {
    CURRENT_ACCOUNT,
    SAVINGS_ACCOUNT,
    FIXED_TERM_ACCOUNT,
    INVESTMENT_ACCOUNT,
    LENDING_ACCOUNT,
    UNKNOWN;

    private static final EnumEntries<AccountType> entries = EnumEntriesKt.enumEntries(values());
}
