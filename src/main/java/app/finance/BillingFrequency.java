/*
 * Billing intervals, ordered from a one-off charge through weekly up to yearly, with a Kotlin
 * entries list.
 */
package app.finance;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BillingFrequency {
    ONE_OFF,
    WEEKLY,
    TWO_WEEKLY,
    FOUR_WEEKLY,
    MONTHLY,
    QUARTERLY,
    HALF_YEARLY,
    YEARLY,
    ;

    private static final EnumEntries<BillingFrequency> entries = EnumEntriesKt.enumEntries(values());
}
