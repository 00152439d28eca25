package app.repository

import app.api2.BankApi
import app.data4.StringPair
import app.mapper12.toStats
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SummaryUseCase(
    private val api: BankApi = BankApi()
) {

    /**
     * The export formats offered, through BankApi.getSummary, as pairs in the server's order.
     * Nothing runs until the flow is collected.
     */
    fun summaries(): Flow<List<StringPair>> =
        api.getSummary()
            .map { list -> list.downloadFormats.map { toStats(it) } }
}
