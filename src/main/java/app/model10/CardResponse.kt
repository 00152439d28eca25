package app.model10

import kotlinx.serialization.Serializable

/**
 * The value held in Basket.cards and PaymentRequest9.card. Those models read none of its fields, so it declares none.
 */
@Serializable
class CardResponse
