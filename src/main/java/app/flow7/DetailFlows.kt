/*
 * Turns a remote query for one item into a flow of Basket values. The PageRepository group is
 * first converted to the API's status form, then the query flow is fetched, and each ProductBundle
 * it emits is mapped with mapGroup as it passes through. The mapping runs inside collect, so
 * nothing is transformed until a collector subscribes, and each collector maps every emission
 * itself.
 */
package app.flow7

import app.api2.ApiService3
import app.domain.Basket
import app.domain.PageRepository
import app.mapper2.mapGroup
import app.mapper2.toApiStatus
import app.model10.ProductBundle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DetailFlows(
    private val api: ApiService3 = ApiService3()
) {
    fun fetchDetail(
        token: String?,
        uuid: String,
        period: String,
        group: PageRepository
    ): Flow<Basket> {
        val apiGroup = group.toApiStatus()
        val apiFlow = api.getQueryFlow(uuid, period, token, apiGroup) as Flow<ProductBundle>

        return DetailMappingFlow(apiFlow,
            transform = { payload ->
                payload.mapGroup()
            }
        )
    }

    /**
     * Custom Flow implementation that transforms via collect.
     */
    private class DetailMappingFlow<A : Any?, B : Any?>(
        private val flow: Flow<A>,
        private val transform: (A) -> B
    ) : Flow<B> {

        /**
         * Wraps the downstream collector so every upstream value is transformed before it arrives;
         * nothing is caught here, so upstream exceptions and cancellation pass straight through.
         */
        override suspend fun collect(collector: FlowCollector<B>) {
            flow.collect(DetailMappingCollector(collector, transform))
        }

        /**
         * Collector that handles the actual transformation of each emitted value.
         */
        private class DetailMappingCollector<A : Any?, B : Any?>(
            private val collector: FlowCollector<B>,
            private val transform: (A) -> B
        ) : FlowCollector<A> {

            override suspend fun emit(value: A) {
                // If transform throws, the exception leaves emit and ends the upstream collect.
                val transformed = transform(value)
                collector.emit(transformed)
            }
        }
    }
}
