package app.stream

import app.api2.ApiRequests2
import kotlinx.coroutines.flow.Flow

// Passes the query on to the API and returns its flow.
class QueryRepository(private val api: ApiRequests2 = ApiRequests2()) {
    /**
     * Returns the API's flow as is, with no mapping or error handling.
     */
    fun query(key: String, value: String): Flow<Any?> = api.post(key, value)
}
