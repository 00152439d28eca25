/*
 * Icons for a savings goal, seventeen constants including SAVINGS_ACCOUNT_DEFAULT; entries lists
 * them in declaration order.
 */
package app.account6;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GoalIcon {
    PIGGY_BANK,
    CONFETTI,
    SUITCASE,
    HEART,
    ROCKET,
    RUNNING_SHOE,
    ELECTRONIC_DEVICES,
    BICYCLE,
    GIFT,
    FLAG_ON_MOUNTAIN,
    TWO_PERSONS,
    GRADUATION_CAP,
    CAR,
    HOUSE,
    WASHING_MACHINE,
    TOOLS,
    SAVINGS_ACCOUNT_DEFAULT;

    private static final EnumEntries<GoalIcon> entries = EnumEntriesKt.enumEntries(values());
}
