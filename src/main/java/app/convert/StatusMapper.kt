/*
 * Turns a validation outcome into an ApiResult. A Primary status yields Empty, and a Secondary
 * status yields a Failure built from the attached validation message, whose error type is
 * translated by toIneligibilityReason. A Custom or missing status throws IllegalArgumentException,
 * and so does a Secondary outcome without a message. Unknown error types, by contrast, do not
 * throw: they map to UNKNOWN, so only the status must be recognised.
 */
package app.convert

import app.endpoint.ErrorFormatter
import app.model10.ValidationError
import app.model10.ValidationOutcome
import app.oauth.ApiResult
import app.oauth.IneligibilityReason
import app.strings.bk_2

/**
 * result is nullable, so null shares the throwing branch with CustomValue, and result?.value
 * passes null into the error message in that case.
 */
internal fun ValidationOutcome.toApiResult(): ApiResult {
    return when (result) {
        // Primary ignores validationMessage entirely, even when one is present.
        ValidationOutcome.Status2.Primary -> ApiResult.Empty
        // Secondary requires a non-null validationMessage; without one the elvis branch throws
        // instead of returning an empty failure.
        ValidationOutcome.Status2.Secondary -> validationMessage
            ?.let {
                // errorText is passed through unchanged as the detail, while the error type is
                // translated.
                ApiResult.Failure(
                    reason = it.errorType.toIneligibilityReason(),
                    detail = it.errorText
                )
            }
            ?: throw IllegalArgumentException(ErrorFormatter.format(ValidationOutcome::class, bk_2.a(11027)))

        is ValidationOutcome.Status2.CustomValue,
        null -> throw IllegalArgumentException(
            ErrorFormatter.formatSimpleError(
                ValidationOutcome.Status2::class,
                result?.value
            )
        )
    }
}

/**
 * Each named error type maps to the IneligibilityReason of the matching name. The else branch
 * sends every other value, such as an unrecognised one, to UNKNOWN instead of throwing, so new
 * server error types degrade gracefully.
 */
internal fun ValidationError.ErrorType.toIneligibilityReason(): IneligibilityReason {
    return when (this) {
        ValidationError.ErrorType.AdditionalHistoricalAddressesRequired -> IneligibilityReason.ADDITIONAL_HISTORICAL_ADDRESSES_REQUIRED
        ValidationError.ErrorType.AlreadyLinkedToRequest -> IneligibilityReason.ALREADY_LINKED_TO_REQUEST
        ValidationError.ErrorType.CddActionRequired -> IneligibilityReason.CDD_ACTION_REQUIRED
        ValidationError.ErrorType.DeadAddress -> IneligibilityReason.DEAD_ADDRESS
        ValidationError.ErrorType.ForeignAddress -> IneligibilityReason.FOREIGN_ADDRESS
        ValidationError.ErrorType.FullBindingRequired -> IneligibilityReason.FULL_BINDING_REQUIRED
        ValidationError.ErrorType.FullBindingRequiredButNotEligible -> IneligibilityReason.FULL_BINDING_REQUIRED_BUT_NOT_ELIGIBLE
        ValidationError.ErrorType.FullBindingWaitingForResult -> IneligibilityReason.FULL_BINDING_WAITING_FOR_RESULT
        ValidationError.ErrorType.InvestmentAccountUsPerson -> IneligibilityReason.INVESTMENT_ACCOUNT_US_PERSON
        ValidationError.ErrorType.NationalRegistrationNumberRequiredIsaOnboarding -> IneligibilityReason.NATIONAL_REGISTRATION_NUMBER_REQUIRED_ISA_ONBOARDING
        ValidationError.ErrorType.NoCustomer -> IneligibilityReason.NO_CUSTOMER
        ValidationError.ErrorType.NoOtherPersonalProducts -> IneligibilityReason.NO_OTHER_PERSONAL_PRODUCTS
        ValidationError.ErrorType.NoPotentialCounterAccounts -> IneligibilityReason.NO_POTENTIAL_COUNTER_ACCOUNTS
        ValidationError.ErrorType.NotCleared -> IneligibilityReason.NOT_CLEARED
        ValidationError.ErrorType.NotOldEnough -> IneligibilityReason.NOT_OLD_ENOUGH
        ValidationError.ErrorType.NoValidEmailAddress -> IneligibilityReason.NO_VALID_EMAIL_ADDRESS
        ValidationError.ErrorType.NoValidMobilePhoneNumber -> IneligibilityReason.NO_VALID_MOBILE_PHONE_NUMBER
        ValidationError.ErrorType.OtherActiveRequest -> IneligibilityReason.OTHER_ACTIVE_REQUEST
        ValidationError.ErrorType.SecondIntroBonusProductForbidden -> IneligibilityReason.SECOND_INTRO_BONUS_PRODUCT_FORBIDDEN
        ValidationError.ErrorType.UserHasLegalRepresentative -> IneligibilityReason.USER_HAS_LEGAL_REPRESENTATIVE
        else -> IneligibilityReason.UNKNOWN
    }
}
