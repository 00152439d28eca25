package app.model10

/**
 * The managed account types that [StatusCodeSerializer] reads: the cases of [ManagedAccountType].
 */
typealias TextValue = ManagedAccountType
