package app.model10

/**
 * The value held in Basket.cards and PaymentRequest9.card: the full card, [Card2], whose block,
 * contactless, geo-block and wallet settings the mapper10 mappers take.
 */
typealias CardResponse = Card2
