package app.sync2

import android.app.Activity
import app.config3.SplitSecret
import auth.Tag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The fetch an entry message ([app.message.Message2.Typed.Entry]) carries beside its tag, built
 * for the [activity] that runs it.
 */
class FetchFlowBuilder(val activity: Activity) {
    /**
     * The flow this step runs once the PIN is set, with the [body] tag of the step before. The
     * request it sends is not found in the tree, so the flow fails with
     * UnsupportedOperationException on collection; the PIN screen shows it as an error.
     */
    fun createFlow(input: SplitSecret, body: Tag): Flow<Unit> =
        flow { throw UnsupportedOperationException(FetchFlowBuilder::class.java.name) }
}
