package app.flows2

import app.api2.ApiService
import kotlinx.coroutines.flow.Flow

/**
 * Falls back to a new ApiService when no source is supplied.
 */
class FlowHolder(private val source: ApiService = ApiService()) {

    fun getFlow(): Flow<*> {
        // Returns the source flow unchanged, with its element type hidden.
        return source.fetchGet()
    }

    /** The source flow with its element type, under the name the session refresh supplier calls. */
    fun eventFlow(): Flow<Unit> = source.fetchGet()
}
