package data

import app.network6.ObservingFlows
import kotlinx.coroutines.flow.Flow

/**
 * The detail screen's source: [ObservingFlows.observeAll], returned as is.
 */
class DataSource(private val flows: ObservingFlows = ObservingFlows()) {
    fun observe(): Flow<Any?> = flows.observeAll()
}
