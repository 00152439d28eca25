/*
 * Maps payment requests and payment type codes to Submission and PaymentRoute values, delegating
 * the amount to DateConverter and the authorisation status to ProductTypeMapper.
 */
package app.mapper7

import app.account3.PaymentRoute
import app.account5.Submission
import app.endpoint.ErrorFormatter
import app.logging.AppLog
import app.model10.CodeValue4
import app.model10.PaymentRequest3
import conversion.DateConverter
import app.strings.bk_2

object PaymentMapper {

    /**
     * The when has no else branch, so every new CodeValue4 subtype must be mapped here; custom
     * codes are logged and become PaymentRoute.UNKNOWN.
     */
    fun toPaymentScheme(code: CodeValue4): PaymentRoute {
        return when (code) {
            CodeValue4.Primary -> PaymentRoute.FOREIGN
            CodeValue4.Secondary -> PaymentRoute.SEPA
            CodeValue4.Tertiary -> PaymentRoute.UK_DOMESTIC
            is CodeValue4.CustomCode -> {
                handleUnknownPaymentScheme(code)
                PaymentRoute.UNKNOWN
            }
        }
    }

    fun toPaymentRequest(request: PaymentRequest3): Submission {
        // The converted amount goes into account, the creditor name into reference and the TPP
        // name into note.
        return Submission(
            account = DateConverter.toAmount(request.amount),
            state = ProductTypeMapper.toProductType(request.authorisationType),
            reference = request.creditorName ?: bk_2.a(48724),
            kind = toPaymentScheme(request.paymentType),
            note = request.tppName
        )
    }

    private fun handleUnknownPaymentScheme(code: CodeValue4.CustomCode) {
        AppLog.logger.log(ErrorFormatter.formatSimpleError(CodeValue4::class, code.value))
    }
}
