package app.retry

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onStart

/**
 * Restarts a flow built by [retryFlow] each time [retry] is called.
 */
class RetryTrigger private constructor() {
    private val requests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * Collects the flow again from the start, dropping the current collection.
     */
    fun retry() {
        requests.tryEmit(Unit)
    }

    companion object {
        /**
         * The flow [block] builds, collected once at first and again on every retry of the trigger
         * it receives.
         */
        @OptIn(ExperimentalCoroutinesApi::class)
        fun <T> retryFlow(block: (RetryTrigger) -> Flow<T>): Flow<T> {
            val trigger = RetryTrigger()
            return trigger.requests.onStart { emit(Unit) }.flatMapLatest { block(trigger) }
        }
    }
}
