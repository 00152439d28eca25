/*
 * Maps each value emitted by getUser into summaries after casting it to ConsentList; a value of
 * any other type makes the flow throw.
 */
package app.repo2

import app.api2.ResourceApi
import app.codec.ResourceIds
import app.model10.ConsentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class StreamRepository(private val api: ResourceApi = ResourceApi()) {
    fun observeItems(): Flow<Any> =
        api.getUser().map { ResourceIds.toSummaries(it as ConsentList) }
}
