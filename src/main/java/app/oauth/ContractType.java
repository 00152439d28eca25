/*
 * Contract types: a fixed-term contract or a quick-apply contract.
 */
package app.oauth;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ContractType {
    FIXED_TERM_CONTRACT,
    QUICK_APPLY;

    private static final EnumEntries<ContractType> entries = EnumEntriesKt.enumEntries(values());
}
