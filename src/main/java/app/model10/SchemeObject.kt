package app.model10

/**
 * The payment types that [SchemeSerializer] reads: the cases of [PaymentType].
 */
typealias SchemeObject = PaymentType
