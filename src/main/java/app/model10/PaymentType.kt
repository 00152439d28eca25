package app.model10

/**
 * The payment type of a card request: the cases of [TextValue3].
 */
typealias PaymentType = TextValue3
