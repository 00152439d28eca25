package app.pagesource

import app.api2.ApiService2
import app.debt.Debt
import app.debt2.toDebt
import app.model10.EmandateRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Source class that produces a flow of [Debt] objects
 * converted from [EmandateRequest] responses.
 *
 * Upstream:   [ApiService2.getFlow] returning [EmandateRequest]
 */
class ConvertedFlowSource(
    private val repository: ApiService2 = ApiService2()
) {
    fun observeConverted(baseUrl: String, eventCode: String): Flow<Debt> =
        ConvertedFlowMapper(repository.getFlow(baseUrl, eventCode))
}

/**
 * Intermediate class that chains Flow<EmandateRequest> into Flow<Debt>
 * by applying [toDebt] per emission.
 */
private class ConvertedFlowMapper(
    private val flow: Flow<EmandateRequest>
) : Flow<Debt> {

    override suspend fun collect(collector: FlowCollector<Debt>) {
        flow.collect(ConvertedCollector(collector))
    }
}

/**
 * Intermediate class that transforms each [EmandateRequest]
 * to [Debt] before forwarding downstream.
 */
private class ConvertedCollector(
    private val collector: FlowCollector<Debt>
) : FlowCollector<EmandateRequest> {

    override suspend fun emit(value: EmandateRequest) {
        collector.emit(value.toDebt())
    }
}
