package app.repo

import app.api2.RequestFlows4
import app.card.CardSchemeMapper
import app.model10.PaymentRequest6
import app.model7.CardScheme
import kotlinx.coroutines.flow.Flow

/**
 * Reports a pending card payment to the bank: the typed post of [RequestFlows4] for the payment and
 * its card scheme, whose answer the bank sends back.
 */
class EntryRepository(
    private val api: RequestFlows4 = RequestFlows4(),
) {
    /**
     * Emits the bank's answer for [paymentId]. Only Mastercard and Visa can be sent: any other
     * scheme throws when the flow is built.
     */
    fun observeEntries(paymentId: String, scheme: CardScheme): Flow<PaymentRequest6> =
        api.postTyped(CardSchemeMapper.toCardType(scheme), paymentId)
}
