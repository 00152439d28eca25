/*
 * Reasons a user is not eligible, covering address problems, pending checks and binding, age,
 * existing products or requests, missing contact details, legal representation and a national
 * registration number needed for onboarding, with UNKNOWN as the fallback.
 */
package app.oauth;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum IneligibilityReason {
    ADDITIONAL_HISTORICAL_ADDRESSES_REQUIRED,
    ALREADY_LINKED_TO_REQUEST,
    CDD_ACTION_REQUIRED,
    DEAD_ADDRESS,
    FOREIGN_ADDRESS,
    FULL_BINDING_REQUIRED,
    FULL_BINDING_REQUIRED_BUT_NOT_ELIGIBLE,
    FULL_BINDING_WAITING_FOR_RESULT,
    INVESTMENT_ACCOUNT_US_PERSON,
    NO_CUSTOMER,
    NO_OTHER_PERSONAL_PRODUCTS,
    NOT_CLEARED,
    NOT_OLD_ENOUGH,
    NO_VALID_MOBILE_PHONE_NUMBER,
    OTHER_ACTIVE_REQUEST,
    SECOND_INTRO_BONUS_PRODUCT_FORBIDDEN,
    USER_HAS_LEGAL_REPRESENTATIVE,
    NATIONAL_REGISTRATION_NUMBER_REQUIRED_ISA_ONBOARDING,
    NO_VALID_EMAIL_ADDRESS,
    NO_POTENTIAL_COUNTER_ACCOUNTS,
    UNKNOWN;

    private static final EnumEntries<IneligibilityReason> entries = EnumEntriesKt.enumEntries(values());
}
