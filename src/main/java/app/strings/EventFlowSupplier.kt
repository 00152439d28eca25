/*
 * Each call builds a new FlowHolder and returns its event flow.
 */
package app.strings

import app.flows2.FlowHolder
import kotlinx.coroutines.flow.Flow

object EventFlowSupplier : () -> Flow<Unit> {

    override fun invoke(): Flow<Unit> =
        FlowHolder().eventFlow()
}
