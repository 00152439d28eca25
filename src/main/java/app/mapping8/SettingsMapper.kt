package app.mapping8

import app.account3.BookingSettings
import app.model10.PaymentChecks

/** Mapper from [PaymentChecks] to local [BookingSettings]. */
object SettingsMapper {

    /** Maps generated checks into local settings; missing flags become false. */
    fun toSettings(checks: PaymentChecks) = BookingSettings(
        galdeTorNewBeneficiaryIban = checks.galdeTorNewBeneficiaryIban,
        beneficiaryAccount = checks.beneficiaryAccountNameCheckResult?.let { contact ->
            ContactMapper.mapContact(contact)
        },
        eligibleForInstantPayment = checks.eligibleForInstantPayment ?: false,
        isDuplicatePayment = checks.isDuplicatePayment ?: false,
        isUsedCounterAccount = checks.isUsedCounterAccount ?: false,
    )
}
