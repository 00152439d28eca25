/*
 * Hands the query to the resource source and returns that flow unchanged.
 */
package app.repo2

import app.api2.ResourceApi
import kotlinx.coroutines.flow.Flow

class SearchRepository(private val source: ResourceApi = ResourceApi()) {
    fun search(query: String): Flow<Any?> = source.deleteResource(query)
}
