package app.repo

import app.api2.RequestFlows4
import app.card.CardSchemeMapper
import app.model7.CardScheme
import kotlinx.coroutines.flow.Flow

/**
 * Answers a pending card payment at the bank: the untyped post of [RequestFlows4] for the payment
 * and its card scheme.
 */
class SearchRepository(
    private val api: RequestFlows4 = RequestFlows4(),
) {
    /**
     * Emits one Unit once the bank has taken the answer for [paymentId]. Only Mastercard and Visa
     * can be sent: any other scheme throws when the flow is built.
     */
    fun search(paymentId: String, scheme: CardScheme): Flow<Unit> =
        api.postUnit(CardSchemeMapper.toCardType(scheme), paymentId)
}
