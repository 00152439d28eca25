package app.model10

/**
 * The value held in Card2.replacement: the request for a replacement card, a [RequestCard] (its
 * shipping address, phone number, fee and permissions), as mapper10.CardMapper2 maps it like a
 * product's requested card.
 */
typealias ShippingRequest = RequestCard
