/*
 * Enumerates the payment routes SEPA, UK domestic and foreign, plus UNKNOWN.
 */
package app.account3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaymentRoute {
    SEPA,
    UK_DOMESTIC,
    FOREIGN,
    UNKNOWN;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
