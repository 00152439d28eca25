/*
 * Reports quick-apply error screens and the clicks made on them to an analytics tracker. Each
 * error method stores its error key in errorMessage and sends that key as a screen-style track
 * call. The close and info click methods reuse whatever key was stored last as the first argument
 * of a trackEvent call. An error method therefore has to run before any click method, and each
 * click is tied to the most recently reported error.
 */
package analytics.screens

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

/**
 * Errors
 * additional historical addresses...; already linked...; CDD action...; dead address; foreign address;
 * full binding required...; full binding required and not eligible...; waiting for result...; investment account us person...;
 * no customer; no other personal products; no potential counter accounts; no email; no valid mobile phone number; not cleared;
 * not old enough; other active request; second intro bonus product forbidden; user has legal representative;
 * national registration number required...; unknown
 */
object QuickApplyTracker {
    /**
     * Key of the last error reported, shared by the error methods (writers) and the click methods
     * (readers); as a lateinit String, reading it before any error method has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var errorMessage: String
    /**
     * Invoked on every call rather than cached, so each event goes to whatever tracker
     * LoggerHolder.getLogger returns at that moment.
     */
    private var trackerProvider: () -> AnalyticsTracker = LoggerHolder::getLogger

    /**
     * Every error method follows this pattern: store the enum key, then track it; for example this
     * one sends "Screen_quick_apply_errorAdditionalHistoricalAddressesRequired".
     */
    fun trackAdditionalHistoricalAddressesRequired() {
        // Assigned before tracking so that a later close or info click is attributed to this
        // error.
        errorMessage = ErrorKey.ADDITIONAL_HISTORICAL_ADDRESSES_REQUIRED.value
        trackerProvider().track(errorMessage)
    }

    fun trackAlreadyLinkedToRequest() {
        errorMessage = ErrorKey.ALREADY_LINKED_TO_REQUEST.value
        trackerProvider().track(errorMessage)
    }

    fun trackCddActionRequired() {
        errorMessage = ErrorKey.CDD_ACTION_REQUIRED.value
        trackerProvider().track(errorMessage)
    }

    /**
     * Sends the stored error key as the first argument, followed by "button", "clicked" and
     * "close"; after trackDeadAddress this is trackEvent("Screen_quick_apply_errorDeadAddress",
     * "button", "clicked", "close").
     */
    fun trackCloseClick() {
        trackerProvider().trackEvent(errorMessage, EventTarget.BUTTON.value, EventAction.CLICKED.value, EventElement.CLOSE.value)
    }

    fun trackDeadAddress() {
        errorMessage = ErrorKey.DEAD_ADDRESS.value
        trackerProvider().track(errorMessage)
    }

    fun trackForeignAddress() {
        errorMessage = ErrorKey.FOREIGN_ADDRESS.value
        trackerProvider().track(errorMessage)
    }

    fun trackFullBindingRequiredButNotEligible() {
        errorMessage = ErrorKey.FULL_BINDING_REQUIRED_BUT_NOT_ELIGIBLE.value
        trackerProvider().track(errorMessage)
    }

    fun trackFullBindingRequired() {
        errorMessage = ErrorKey.FULL_BINDING_REQUIRED.value
        trackerProvider().track(errorMessage)
    }

    fun trackFullBindingWaitingForResult() {
        errorMessage = ErrorKey.FULL_BINDING_WAITING_FOR_RESULT.value
        trackerProvider().track(errorMessage)
    }

    fun trackInvestmentAccountUsPerson() {
        errorMessage = ErrorKey.INVESTMENT_ACCOUNT_US_PERSON.value
        trackerProvider().track(errorMessage)
    }

    /**
     * Same shape as trackCloseClick with "info" as the element, and it has the same need for an
     * error method to have run first.
     */
    fun trackInfoClick() {
        trackerProvider().trackEvent(errorMessage, EventTarget.BUTTON.value, EventAction.CLICKED.value, EventElement.INFO.value)
    }

    fun trackNationalRegistrationNumberRequired() {
        // The key sent here carries an extra "IsaOnboarding" suffix that the method name lacks.
        errorMessage = ErrorKey.NATIONAL_REGISTRATION_NUMBER_REQUIRED_ISA_ONBOARDING.value
        trackerProvider().track(errorMessage)
    }

    fun trackNoCustomer() {
        errorMessage = ErrorKey.NO_CUSTOMER.value
        trackerProvider().track(errorMessage)
    }

    fun trackNoOtherPersonalProducts() {
        errorMessage = ErrorKey.NO_OTHER_PERSONAL_PRODUCTS.value
        trackerProvider().track(errorMessage)
    }

    fun trackNoPotentialCounterAccounts() {
        errorMessage = ErrorKey.NO_POTENTIAL_COUNTER_ACCOUNTS.value
        trackerProvider().track(errorMessage)
    }

    fun trackNoValidEmailAddress() {
        errorMessage = ErrorKey.NO_VALID_EMAIL_ADDRESS.value
        trackerProvider().track(errorMessage)
    }

    fun trackNoValidMobilePhoneNumber() {
        errorMessage = ErrorKey.NO_VALID_MOBILE_PHONE_NUMBER.value
        trackerProvider().track(errorMessage)
    }

    fun trackNotCleared() {
        errorMessage = ErrorKey.NOT_CLEARED.value
        trackerProvider().track(errorMessage)
    }

    fun trackNotOldEnough() {
        errorMessage = ErrorKey.NOT_OLD_ENOUGH.value
        trackerProvider().track(errorMessage)
    }

    fun trackOtherActiveRequest() {
        errorMessage = ErrorKey.OTHER_ACTIVE_REQUEST.value
        trackerProvider().track(errorMessage)
    }

    fun trackSecondIntroBonusProductForbidden() {
        errorMessage = ErrorKey.SECOND_INTRO_BONUS_PRODUCT_FORBIDDEN.value
        trackerProvider().track(errorMessage)
    }

    /**
     * Reports "Screen_quick_apply_errorUnknown" and also makes that key the one later clicks refer
     * to.
     */
    fun trackUnknown() {
        errorMessage = ErrorKey.UNKNOWN.value
        trackerProvider().track(errorMessage)
    }

    fun trackUserHasLegalRepresentative() {
        errorMessage = ErrorKey.USER_HAS_LEGAL_REPRESENTATIVE.value
        trackerProvider().track(errorMessage)
    }

    /**
     * The strings here are sent to the tracker verbatim, so renaming one changes the reported
     * screen name; the enum is private and reached only through the track methods above.
     */
    private enum class ErrorKey(val value: String) {
        ADDITIONAL_HISTORICAL_ADDRESSES_REQUIRED("Screen_quick_apply_errorAdditionalHistoricalAddressesRequired"),
        ALREADY_LINKED_TO_REQUEST("Screen_quick_apply_errorAlreadyLinkedToRequest"),
        CDD_ACTION_REQUIRED("Screen_quick_apply_errorCDDActionRequired"),
        DEAD_ADDRESS("Screen_quick_apply_errorDeadAddress"),
        FOREIGN_ADDRESS("Screen_quick_apply_errorForeignAddress"),
        FULL_BINDING_REQUIRED("Screen_quick_apply_errorFullBindingRequired"),
        FULL_BINDING_REQUIRED_BUT_NOT_ELIGIBLE("Screen_quick_apply_errorFullBindingRequiredButNotEligible"),
        FULL_BINDING_WAITING_FOR_RESULT("Screen_quick_apply_errorFullBindingWaitingForResult"),
        INVESTMENT_ACCOUNT_US_PERSON("Screen_quick_apply_errorInvestmentAccountUsPerson"),
        NO_CUSTOMER("Screen_quick_apply_errorNoCustomer"),
        NO_OTHER_PERSONAL_PRODUCTS("Screen_quick_apply_errorNoOtherPersonalProducts"),
        NOT_CLEARED("Screen_quick_apply_errorNotCleared"),
        NOT_OLD_ENOUGH("Screen_quick_apply_errorNotOldEnough"),
        NO_VALID_MOBILE_PHONE_NUMBER("Screen_quick_apply_errorNoValidMobilePhoneNumber"),
        OTHER_ACTIVE_REQUEST("Screen_quick_apply_errorOtherActiveRequest"),
        SECOND_INTRO_BONUS_PRODUCT_FORBIDDEN("Screen_quick_apply_errorSecondIntroBonusProductForbidden"),
        USER_HAS_LEGAL_REPRESENTATIVE("Screen_quick_apply_errorUserHasLegalRepresentative"),
        NATIONAL_REGISTRATION_NUMBER_REQUIRED_ISA_ONBOARDING("Screen_quick_apply_errorNationalRegistrationNumberRequiredIsaOnboarding"),
        NO_VALID_EMAIL_ADDRESS("Screen_quick_apply_errorNoValidEmailAddress"),
        NO_POTENTIAL_COUNTER_ACCOUNTS("Screen_quick_apply_errorNoPotentialCounterAccounts"),
        UNKNOWN("Screen_quick_apply_errorUnknown"),
    }

    /**
     * These three small enums hold the fixed target, action and element strings used by the two
     * click methods.
     */
    private enum class EventAction(val value: String) {
        CLICKED("clicked")
    }

    private enum class EventElement(val value: String) {
        INFO("info"),
        CLOSE("close")
    }

    private enum class EventTarget(val value: String) {
        BUTTON("button")
    }
}
