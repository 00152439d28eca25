package app.model10

/**
 * The payment codes that [PaymentCodeSerializer] reads: the cases of [StringValue4].
 */
typealias PaymentCode = StringValue4
