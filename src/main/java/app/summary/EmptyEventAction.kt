/*
 * Supplies a no-op handler that ignores account error events passed to it.
 */
package app.summary

object EmptyEventAction : (model3.AccountEvent.ErrorEvent) -> Unit {
    override fun invoke(event: model3.AccountEvent.ErrorEvent) {
        onEvent(event)
    }

    private fun onEvent(
        event: model3.AccountEvent.ErrorEvent
    ) = Unit
}
