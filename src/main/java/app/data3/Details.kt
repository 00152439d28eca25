package app.data3

import android.app.Activity
import app.config3.SplitSecret
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The details a detail message ([app.message.Message2.Typed.Detail]) carries, for the [activity]
 * that shows them.
 */
class Details(val activity: Activity) {
    /**
     * The flow this step runs once the PIN is set. The request it sends is not found in the tree,
     * so the flow fails with UnsupportedOperationException on collection; the PIN screen shows it
     * as an error.
     */
    fun createFlow(input: SplitSecret): Flow<Unit> =
        flow { throw UnsupportedOperationException(Details::class.java.name) }
}
