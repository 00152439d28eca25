package app.model10

/**
 * The explanation link of a message or item: a [LinkAction].
 */
typealias Explanation = LinkAction
