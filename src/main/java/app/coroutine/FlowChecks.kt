package app.coroutine

import kotlinx.coroutines.flow.Flow

/** [checkFlow] called on the flow it checks, as the view models chain it. */
fun <T> Flow<T>.checkFlow(): Flow<T> = app.coroutine.checkFlow(flow = this)
