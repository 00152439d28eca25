package app.ui

import android.app.Activity
import app.config3.SplitSecret
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The action button an info message carries, for the [activity] that shows it; its [Variant]
 * type is the look a payee lookup asks for.
 */
class ActionButton(val activity: Activity) {
    /**
     * The flow this step runs once the PIN is set. The request it sends is not found in the tree,
     * so the flow fails with UnsupportedOperationException on collection; the PIN screen shows it
     * as an error.
     */
    fun createFlow(input: SplitSecret): Flow<Unit> =
        flow { throw UnsupportedOperationException(ActionButton::class.java.name) }

    /** The look of an action button. */
    interface Variant
}
