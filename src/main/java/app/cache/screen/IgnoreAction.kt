package app.cache.screen

import model3.AccountEvent.ErrorEvent

/** Error handler that deliberately does nothing with the event. */
internal object IgnoreAction : (ErrorEvent) -> Unit {
    /**
     * The parameter exists only to match the handler signature.
     */
    private fun ignore(@Suppress("unused") event: ErrorEvent) = Unit
    override fun invoke(event: ErrorEvent) = ignore(event)
}
