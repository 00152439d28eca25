/*
 * Builds a request from a type and a list of codes, then streams results for it from the remote
 * client. Each emitted item is converted into a cache record.
 */
package app.query2

import app.api2.RemoteClient
import app.consent.CacheRecord
import app.mapper3.ResultMapper
import app.model10.SourcedAmount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SearchRepository(
    private val client: RemoteClient = RemoteClient()
) {

    fun searchFlow(
        type: String,
        codes: List<String>
    ): Flow<CacheRecord> {

        val request = SourcedAmount(
            sources = codes, // Mapeamos aqui
            amount = type         // E o tipo vai direto
        )

        // The conversion runs once for each emission, as that emission arrives.
        return client
            .groupsStream(request)
            .map { taskFlow ->
                ResultMapper.toModel(taskFlow)
            }
    }
}
