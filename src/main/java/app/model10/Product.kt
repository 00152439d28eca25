package app.model10

/** The product of a [Basket] or [PaymentRequest9], as mapper10.CardMapper.toCard takes it. */
typealias Product = ProductOffer
