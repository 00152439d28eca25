package app.checker

import app.network6.ObservingFlows
import kotlinx.coroutines.flow.Flow

/**
 * Runs the binding client's bodiless POST through [ObservingFlows.observeAll]; it emits Unit once
 * the action is accepted.
 */
class ActionChecker(private val flows: ObservingFlows = ObservingFlows()) {
    fun check(): Flow<Any?> = flows.observeAll()
}
