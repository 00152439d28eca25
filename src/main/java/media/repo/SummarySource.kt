/*
 * Turns a UUID into a flow of FundsResponse by wrapping the ConsentRequest2 flow the client
 * returns, so each upstream value passes through AccountMapper on its way to the caller.
 */
package media.repo

import app.account5.Response.FundsResponse
import app.api2.ResourceApi
import app.flow13.UuidFlowSource
import app.mapper7.AccountMapper
import app.model10.ConsentRequest2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID

class SummarySource(
    private val client: ResourceApi = ResourceApi(),
) : UuidFlowSource {

    override fun flowFor(uuid: UUID): Flow<FundsResponse> {
        val generatedFlow: Flow<ConsentRequest2> = client.getBalance(uuid.toString())
        return SummaryMappingFlow(generatedFlow)
    }

    private class SummaryMappingFlow(
        private val flow: Flow<ConsentRequest2>,
    ) : Flow<FundsResponse> {
        /**
         * Each collect builds a fresh mapping collector and collects the client's flow again, so
         * nothing is converted until a collector arrives and values keep their upstream order.
         */
        override suspend fun collect(collector: FlowCollector<FundsResponse>) {
            flow.collect(SummaryMappingCollector(collector))
        }
    }

    private class SummaryMappingCollector(
        private val collector: FlowCollector<FundsResponse>,
    ) : FlowCollector<ConsentRequest2> {
        override suspend fun emit(value: ConsentRequest2) {
            collector.emit(AccountMapper.toAccountInfo(value)) // mapping happens here
        }
    }
}
