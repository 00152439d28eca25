package app.billing

/**
 * Destructuring follows declaration order: gamma, alpha, beta, then delta.
 */
data class Identity(
    val gamma: String,
    val alpha: String,
    val beta: String,
    val delta: String
) {
    /** The card the card actions name; the same as [gamma]. */
    val target: String get() = gamma

    /** The code sent with a card action; the same as [alpha]. */
    val code: String get() = alpha

    /** The first choice a card action offers; the same as [beta]. */
    val firstOption: String get() = beta

    /** The second choice a card action offers; the same as [delta]. */
    val secondOption: String get() = delta
}
