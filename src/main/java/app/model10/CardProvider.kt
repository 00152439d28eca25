package app.model10

/**
 * The card providers that [KnownStringSerializer] reads: the cases of [ProductKind].
 */
typealias CardProvider = ProductKind
