package storage

import app.api2.RequestFlows2
import app.model10.AccessCode2
import kotlinx.coroutines.flow.Flow

/**
 * Sends a key as an access code through [RequestFlows2]; emits Unit per successful answer.
 */
class FileSource(private val client: RequestFlows2 = RequestFlows2()) {
    fun load(key: String): Flow<Unit> = client.fetchAccessCodeStream(AccessCode2(accessCode = key))
}
