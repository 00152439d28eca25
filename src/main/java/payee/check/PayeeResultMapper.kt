package payee.check

import account.BookingSettings
import app.account3.Formatter
import app.settings6.SettingItem
import text.TextCleaner

/**
 * Maps this booking to [PayeeCheckState.Mismatch] if one of the contacts matches its account,
 * else to [PayeeCheckState.Unavailable]. Its account is the IBAN the bank switch service gives for
 * the beneficiary ([BookingSettings.galdeTorNewBeneficiaryIban]); null without one.
 */
fun BookingSettings.fromNameCheck(contacts: List<SettingItem>?): PayeeCheckState? {
    // Null without the new IBAN, before contacts are searched. Both dialogs show it grouped.
    val typedName = galdeTorNewBeneficiaryIban ?: return null
    val name = typedName

    // Contact numbers are cleaned but typedName is not; the first match wins. A null or empty list
    // yields Unavailable.
    val contact = contacts?.find { contact ->
        TextCleaner.instance.cleanText(contact.kind.iban) == typedName
    }

    return if (contact != null) {
        PayeeCheckState.Mismatch(name, contact.title)
    } else {
        PayeeCheckState.Unavailable(name)
    }
}

/**
 * Maps the check result of this booking to a [PayeeCheckState], depending on the
 * [Formatter.Mode]. Null without a check result or mode.
 */
fun BookingSettings.fromConfirmation(formatter: Formatter): PayeeCheckState? {
    val result = checkResult ?: return null

    return when (formatter.mode) {
        // A null mode hides any check result.
        null -> null

        Formatter.Mode.IBAN_NAME_CHECK -> when {
            // Checked before failed, so a result that also failed still shows as Resolved.
            result.mistyped || result.hasAlternative -> PayeeCheckState.Resolved(result)

            result.failed -> PayeeCheckState.NameInvalid(result.payeeName)

            else -> null
        }

        Formatter.Mode.CONFIRMATION_OF_PAYEE -> when {
            result.typoSuggested -> PayeeCheckState.Resolved(result)

            // Unable to verify.
            result.unverifiable -> PayeeCheckState.NamePartial(result.payeeName)

            !result.exactMatch -> PayeeCheckState.NameInvalid(result.payeeName)

            // Exact match, nothing to show.
            else -> null
        }
    }
}
