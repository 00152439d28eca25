/*
 * Re-runs work each time a shared MutableStateFlow of Status is set to RETRYING. restart sets the
 * state to RETRYING. Both runners drop IDLE values through private filter flows. retryFlow
 * re-subscribes to the caller's flow on each RETRYING and sets IDLE once items arrive.
 * retryAndWait calls a suspend function on each RETRYING and sets IDLE after it returns.
 */
package app.request3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

/**
 * 失败重试，或者刷新重试
 *
 */
class RetryState(status: Status = Status.RETRYING)  {
    enum class Status{
        RETRYING,
        IDLE
    }
    
    /**
     * With the default RETRYING, the first collection runs the work at once; with IDLE, nothing
     * runs until restart.
     */
    private val state = MutableStateFlow(status)
    
    fun restart(){
        // StateFlow skips equal values, so calling restart while the state is still RETRYING
        // starts no extra run.
        state.value = Status.RETRYING
    }

    /** [retryFlow] on this state: [function] runs again on each [restart]. */
    fun <T> restartWith(function: (RetryState) -> Flow<T>): Flow<T> = retryFlow(this, function)
    
    companion object{
        suspend fun retryAndWait(state: RetryState,function: suspend () -> Unit){
            // Collecting a StateFlow never completes, so this suspends until its coroutine is
            // cancelled or function throws.
            RetryingFilterFlow(state.state).onEach { 
                function()
                // IDLE is set only after function returns; if it throws, the state stays RETRYING
                // and the exception ends the collect.
                state.state.value = Status.IDLE
            }.collect()
        }
        
        /**
         * retry 成功后停止重试
         */
        fun <T> retryFlow(state: RetryState = RetryState(),function: (RetryState) -> Flow<T>): Flow<T> {
            return StateFilterFlow(state.state).transformLatest {
                // transformLatest cancels the inner flow still running from the previous RETRYING
                // before calling function again.
                emitAll(function(state))
            }.onEach {
                // Each item writes IDLE, but only the first write changes the state; a later
                // restart flips it back and re-runs function.
                state.state.value = Status.IDLE
            }
        }


        // [retryFlow] under the other names its callers use.
        fun <T> retrying(state: RetryState = RetryState(), function: (RetryState) -> Flow<T>): Flow<T> = retryFlow(state, function)
        fun <T> retryingFlow(state: RetryState = RetryState(), function: (RetryState) -> Flow<T>): Flow<T> = retryFlow(state, function)
        fun <T> restartable(state: RetryState = RetryState(), function: (RetryState) -> Flow<T>): Flow<T> = retryFlow(state, function)
        fun <T> retryFlowFor(state: RetryState = RetryState(), function: (RetryState) -> Flow<T>): Flow<T> = retryFlow(state, function)
        fun <T> flatMapLatest(state: RetryState = RetryState(), function: (RetryState) -> Flow<T>): Flow<T> = retryFlow(state, function)
        fun <T> applyFilter(state: RetryState = RetryState(), function: (RetryState) -> Flow<T>): Flow<T> = retryFlow(state, function)
        fun <T> retryable(state: RetryState = RetryState(), function: (RetryState) -> Flow<T>): Flow<T> = retryFlow(state, function)
        fun <T> wrap(state: RetryState = RetryState(), function: (RetryState) -> Flow<T>): Flow<T> = retryFlow(state, function)
        fun <T> retryFlowWith(state: RetryState = RetryState(), function: (RetryState) -> Flow<T>): Flow<T> = retryFlow(state, function)
        /** [retryFlow], under the name the permission screen calls. */
        fun <T> flowScoped(state: RetryState = RetryState(), function: (RetryState) -> Flow<T>): Flow<T> =
            retryFlow(state, function)

        
        // 只放行 RETRYING 状态
        private class RetryingFilterFlow(private val flow: Flow<Status>) :  Flow<Status> by flow { 
            override suspend fun collect(collector: FlowCollector<Status>) {
                flow.collect(RetryingFilterCollector(collector))
            }
            
            // Delegates to a lambda collector that forwards RETRYING and silently drops IDLE.
            private class RetryingFilterCollector(private val collector: FlowCollector<Status>) : FlowCollector<Status> by FlowCollector({ status ->
                if (status == Status.RETRYING) {
                    collector.emit(status)
                }
            })
        }
        
        // 只放行 RETRYING 状态
        private class StateFilterFlow(private val flow: Flow<Status>) :  Flow<Status> by flow {
            override suspend fun collect(collector: FlowCollector<Status>) {
                flow.collect(StateFilterCollector(collector))
            }

            /**
             * Same filter as RetryingFilterCollector: only RETRYING reaches transformLatest, so
             * IDLE writes never start a run.
             */
            private class StateFilterCollector(private val collector: FlowCollector<Status>) : FlowCollector<Status> by FlowCollector({ status ->
                if (status == Status.RETRYING) {
                    collector.emit(status)
                }
            })
        }
    }
}
