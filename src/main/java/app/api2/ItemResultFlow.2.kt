package app.api2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model10.AccountOverview
import api.client.core.ApiResponse

class ItemResultFlow(
    private val source: Flow<ApiResponse>
) : Flow<AccountOverview> by object: Flow<AccountOverview> {
    /**
     * Cold wrapper: every collect starts a fresh collection of source through ItemResultCollector.
     */
    override suspend fun collect(collector: FlowCollector<AccountOverview>) {
        source.collect(ItemResultCollector(collector))
    }
}
