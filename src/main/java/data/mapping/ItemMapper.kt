/*
 * Turns an account model into a consent request: balance becomes the amount, IBAN the title, name
 * the reference and product id the message.
 */
package data.mapping

import app.model10.AccountModel
import app.payments.ConsentRequest
import converters.toCurrencyAmount

object ItemMapper {
    fun map(account: AccountModel): ConsentRequest {
        return ConsentRequest(
            account = account.balance.toCurrencyAmount(),
            title = account.iban,
            reference = account.name,
            message = account.productId,
            enabled = account.canAddIbanToProfile
        )
    }
}
