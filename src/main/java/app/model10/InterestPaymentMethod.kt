package app.model10

/**
 * How interest is paid, as a list sort or a term deposit field: the cases of [Filter].
 */
typealias InterestPaymentMethod = Filter
