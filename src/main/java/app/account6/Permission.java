/*
 * Permission flags covering transaction creation and authorisation, overview viewing, address book
 * and savings goal management, and document downloads. UNSUPPORTED and UNKNOWN are distinct
 * fallback constants, and entries lists all nineteen in declaration order.
 */
package app.account6;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Permission {
    AUTHORISE_TX,
    CREATE_NORMAL_TX,
    CREATE_STANDING_ORDER_TX,
    VIEW_TX_OVERVIEW,
    VIEW_INVESTMENT_OVERVIEW,
    VIEW_DIRECT_DEBIT_MANDATES_OVERVIEW,
    ACCOUNT_SWITCH,
    MANAGE_DOMESTIC_ADDRESSBOOK,
    MANAGE_SAVINGS_GOAL,
    DOWNLOAD_CHARGES_OVERVIEWS,
    DOWNLOAD_CONFIRMATIONS,
    DOWNLOAD_INVESTMENT_REPORTS,
    DOWNLOAD_INVESTMENT_CONTRACTS,
    DOWNLOAD_STATEMENTS,
    DOWNLOAD_EXPORT_TRANSACTIONS,
    DOWNLOAD_CASH_ACCOUNT_STATEMENTS,
    DOWNLOAD_TAX_CERTIFICATES,
    UNSUPPORTED,
    UNKNOWN;

    private static final EnumEntries<Permission> entries = EnumEntriesKt.enumEntries(values());
}
