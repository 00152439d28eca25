/*
 * Builds a link target from a payment request, using its amount, beneficiary name and
 * cancel-and-return URL.
 */
package data.mapping

import app.endpoint.ErrorFormatter
import app.model10.PaymentRequest8
import app.payments.LinkTarget
import app.strings.bk_2
import converters.toCurrencyAmount

object LinkMapper {
    fun map(request: PaymentRequest8): LinkTarget {
        // Without an amount no link target is built; a formatted IllegalArgumentException is
        // thrown instead.
        val amount = request.amount
            ?: throw IllegalArgumentException(ErrorFormatter.formatError(PaymentRequest8::class, bk_2.a(55005)))
        return LinkTarget(
            account = amount.toCurrencyAmount(),
            label = request.paymentBeneficiaryName,
            uri = request.cancelAndReturnUrl
        )
    }
}
