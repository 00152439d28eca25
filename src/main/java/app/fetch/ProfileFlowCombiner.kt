/*
 * Runs the profile steps one after another and emits Unit when the trailing marker is reached.
 * combine concatenates the key fetch, the load, the detail fetch, the merged fetch, the save of
 * the session settings and the file clean-up, then flowOf(1). flattenConcat starts each flow only
 * after the previous one completes. FilterCollector drops every value not equal to 1. If any step
 * throws, collection stops before the marker.
 */
package app.fetch

import app.api2.ApiRequests4
import app.api2.RequestClient
import app.download2.FileCleaner
import app.model16.SessionRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flattenConcat

class ProfileFlowCombiner(
    private val nameFlows: KeyFetcher,
    private val profileFlows: ProfileFlowLoader,
    private val phoneFlows: DetailFetcher,
    private val emailFlows: MergedFetcher,
    private val saveFlows: SaveProfileFlow,
    private val settings:FileCleaner

) {
    /**
     * Every fetcher shares apiClient except MergedFetcher, which uses requestClient; fileCleaner
     * has no default and must be passed.
     */
    constructor(
        requestClient: RequestClient =RequestClient(),
        apiClient: ApiRequests4 = ApiRequests4(),
        fileCleaner:FileCleaner
    ) : this(
        KeyFetcher(apiClient),
        ProfileFlowLoader(apiClient),
        DetailFetcher(apiClient),
        MergedFetcher(requestClient),
        SaveProfileFlow(apiClient),
        fileCleaner
    )
    companion object{

    }
    fun combine(
        m: SessionRequest
    ): Flow<Unit> = flow {

        val combined = flowOf(

            nameFlows.fetchByKey(m),

            profileFlows.load(m),

            phoneFlows.fetchFlow(m),

            emailFlows.fetchAll(m),

            saveFlows.execute(m.settings),

            settings.deleteFlow(),

            flowOf(1)

        ).flattenConcat()

        combined.collect(FilterCollector(this))
    }

    // emits once the trailing marker value arrives after all other flows completed
    private class FilterCollector(private val collector: FlowCollector<Unit>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            if (value == 1) {
                collector.emit(Unit)
            }
        }
    }

}
