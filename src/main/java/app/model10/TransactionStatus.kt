package app.model10

/**
 * The statuses that [ItemSerializer] reads: the cases of [Scope].
 */
typealias TransactionStatus = Scope
