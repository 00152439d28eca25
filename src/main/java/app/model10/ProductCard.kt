package app.model10

/** The card of a [ProductCardHolder], as mapper10.AccountMapper.toAccount takes it. */
typealias ProductCard = PaymentRequest9
