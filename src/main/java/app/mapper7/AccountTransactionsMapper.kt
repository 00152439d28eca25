/*
 * Converts a PaymentConsentRequest into an ActionResponse, mapping the authorisation type through
 * ProductTypeMapper and the optional payment through AccountDetailsMapper. record is null without
 * a payment, and details is empty when eligibleAccounts is null.
 */
package app.mapper7

import app.account5.Response.ActionResponse
import app.model10.PaymentConsentRequest

object AccountTransactionsMapper {

    fun toAccountTransactions(response: PaymentConsentRequest): ActionResponse {
        return ActionResponse(
            label = response.tppName,
            outcome = ProductTypeMapper.toProductType(response.authorisationType),
            record = response.payment?.let { AccountDetailsMapper.toAccountDetails(it) },
            details = response.eligibleAccounts?.map {
                TransactionMapper.toTransactionEntry(it)
            } ?: emptyList()
        )
    }
}
