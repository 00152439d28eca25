package app.checker

import app.network6.ObservingFlows
import kotlinx.coroutines.flow.Flow

/**
 * Runs the binding client's bodiless POST through [ObservingFlows.observeAll]; it emits Unit once
 * the full binding result is accepted.
 */
class DialogChecker(private val flows: ObservingFlows = ObservingFlows()) {
    fun check(): Flow<Any?> = flows.observeAll()
}
