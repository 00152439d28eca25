package app.onboarding.kyc

/** [KycSourceOfFundsTracker] under the name the source-of-funds selection imports. */
typealias SourceOfFundsEntryTracker = KycSourceOfFundsTracker

/** [KycSourceOfIncomeTracker] under the name the source-of-income text entry imports. */
typealias SourceOfIncomeTracker = KycSourceOfIncomeTracker

/** [KycSourceOfIncomeTracker] under the name the source-of-income list entry imports. */
typealias SourceOfIncomeEntryTracker = KycSourceOfIncomeTracker
