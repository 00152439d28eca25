/*
 * Two filing statuses, single or joint, with their entries cached once as a Kotlin EnumEntries
 * list.
 */
package app.model4;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FilingStatus {
    SINGLE,
    JOINT;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
