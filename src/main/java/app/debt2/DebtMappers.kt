package app.debt2

import app.debt.Debt
import app.debt.SepaDirectDebitAccount
import app.model10.EmandateRequest
import app.model10.PaymentProduct
import converters.toCurrencyAmount

/** The e-mandate request as the [Debt] the screens show: the creditor's two address lines in order. */
fun EmandateRequest.toDebt(): Debt = Debt(
    id = emandateIdentifier,
    accounts = accounts.map { it.toSepaDirectDebitAccount() },
    creditor = Debt.Creditor(creditorIdentifier, listOf(creditorAddressLine1, creditorAddressLine2), creditorCountry),
    purchaseIdentifier = purchaseIdentifier,
    reason = reason,
    debtorName = debtorName,
)

private fun PaymentProduct.toSepaDirectDebitAccount(): SepaDirectDebitAccount = SepaDirectDebitAccount(
    productId = productId,
    name = name,
    reference = reference,
    isSddAllowListEnabled = isSDDWhiteListEnabled,
    isCreditorBlockedForSdd = isCreditorBlockedForSDD,
    areBothAuthorizationsRequired = areBothAuthorizationsRequired,
    balance = balance.toCurrencyAmount(),
)
