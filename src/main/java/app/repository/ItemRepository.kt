/*
 * Maps each response from getItemFlow to a list with one TrackMapper.toTrack result per
 * investmentReports entry, keeping order; no reports emit an empty list.
 */
package app.repository

import app.api.ReportsApi
import app.mapper12.TrackMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ItemRepository(
    private val api: ReportsApi = ReportsApi()
) {

    fun search(query: String): Flow<List<Any>> {
        return api
            .getItemFlow(query)
            .map { response ->
                response.investmentReports
                    .map { dto -> TrackMapper.toTrack(dto) }
            }
    }
}
