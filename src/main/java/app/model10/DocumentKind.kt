package app.model10

/**
 * The document kinds that [StringValueSerializer3] reads: the cases of [StringToken].
 */
typealias DocumentKind = StringToken
