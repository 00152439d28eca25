package app.domain

/** The kind of investment account an order runs in. */
enum class OfferFlow {
    EXECUTIONONLY,
    MANAGEDACCOUNT,
    UNKNOWN;

    /** A managed account is restricted: its holder places no periodic orders of their own. */
    fun isRestricted(): Boolean = this == MANAGEDACCOUNT

    /**
     * The flow.completed that the offer detail binding reads to hide its order buttons; no file
     * shows a rule of its own, so it follows [isRestricted].
     */
    fun isCompleted(): Boolean = isRestricted()
}
