package app.flows

import app.records.RecordChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

object CachedFlowHolder {
    /** The object itself, for callers that reach it as an instance. */
    val instance: CachedFlowHolder get() = this


    private var cachedFlow: StateFlow<RecordChecker?>? = null
    private val scope = CoroutineScope(Job())

    fun sharedFlow(): StateFlow<RecordChecker?> {
        if (cachedFlow == null) {
            // Holds null until the first record; Lazily starts upstream at the first subscriber
            // and never stops it.
            cachedFlow = ValueSource()
                .valueFlow()
                .stateIn(scope, SharingStarted.Lazily, null)
        }
        return cachedFlow!!
    }

    fun clearCache() {
        // Drops the reference and stops the old flow's collection in scope.
        scope.coroutineContext.cancelChildren()
        cachedFlow = null
    }
}
