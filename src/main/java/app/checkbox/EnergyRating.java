/*
 * Fixed set of five rating constants, A1 through B2, with a Kotlin entries list.
 */
package app.checkbox;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EnergyRating {
    A1,
    A2,
    A3,
    B1,
    B2,
    ;

    private static final EnumEntries<EnergyRating> entries = EnumEntriesKt.enumEntries(values());
}
