/*
 * Enumerates eight settings sections; declaration order fixes each ordinal and the order of
 * $ENTRIES.
 */
package app.feed2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SettingsSection {
    PERSONAL_INFORMATION, ACCOUNT_SETTINGS, QUICK_APPLY, CARD_MANAGEMENT, ADDRESS_BOOK, USER_SETTINGS, DOWNLOADS, SERVICE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
