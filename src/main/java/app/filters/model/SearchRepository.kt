/*
 * Runs a filtered account search through RequestFlows5 and exposes the results as a flow of
 * Listing. The parameters are forwarded in the same order, and only the direction is translated,
 * by DirectionMapper. Each TransactionPage the client emits is mapped through CardMapper.
 */
package app.filters.model

import app.api2.RequestFlows5
import app.challenge.Direction
import app.challenge.Listing
import app.mapping13.CardMapper
import app.mapping13.DirectionMapper
import app.model10.TransactionPage
import java.math.BigDecimal
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchRepository(private val client: RequestFlows5 = RequestFlows5()) {

    fun search(
        accountNumber: String,
        page: Int? = null,
        login: String? = null,
        direction: Direction? = null,
        platform: String? = null,
        startDate: LocalDate? = null,
        endDate: LocalDate? = null,
        minCoins: BigDecimal? = null,
        maxCoins: BigDecimal? = null
    ): Flow<Listing> {
        val flow = client.searchAccounts(
            accountNumber,
            page,
            login,
            direction?.let { DirectionMapper.mapDirection(it) },
            platform,
            startDate,
            endDate,
            minCoins,
            maxCoins
        )

        // The client flow is obtained at call time but collected only when this flow is collected,
        // once per collection, with one Listing emitted per page.
        return object : Flow<Listing> {
            override suspend fun collect(collector: FlowCollector<Listing>) {
                flow.collect(object : FlowCollector<TransactionPage> {
                    override suspend fun emit(value: TransactionPage) {
                        collector.emit(CardMapper.mapCard(value))
                    }
                })
            }
        }
    }
}
