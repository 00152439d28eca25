/*
 * Enumerates eight permission kinds; $ENTRIES wraps the values() array as Kotlin enum entries.
 */
package app.feed2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Permission {
    BIOMETRIC, PIN_SIGNING_LIMIT, PIN, REMOTE_NOTIFICATION_SETTINGS, PSD2, IDEAL2_ACCESS_PROFILE, IDEAL2_CREATE_PROFILE, DEVICE_MANAGEMENT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
