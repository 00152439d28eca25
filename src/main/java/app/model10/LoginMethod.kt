package app.model10

/**
 * The login methods a feature setting enables: the cases of [ProductValue].
 */
typealias LoginMethod = ProductValue
