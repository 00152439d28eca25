/*
 * Fetches the documents for one side and exposes them as a flow of lists. The Side is converted to
 * the API's form, and each payload the API flow emits is mapped with mapDocuments inside collect.
 * A null payload becomes an empty list, so collectors receive a list for every emission and never
 * null.
 */
package app.flow7

import app.api2.ApiService3
import app.domain.Side
import app.mapper2.mapDocuments
import app.mapper2.toSide
import app.model10.PayloadModelT5
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListFlows(
    private val api: ApiService3 = ApiService3()
) {
    fun fetchList(
        token: String,
        id: String,
        side: Side
    ): Flow<List<Any>> {
        val apiSide = side.toSide()
        val apiFlow = api.getFlow(apiSide, id, token) as Flow<PayloadModelT5?>

        return ListMappingFlow(apiFlow,
            transform = { payload ->
               if (payload != null) {
                   val list = payload.mapDocuments()
                   list
               } else {
                   emptyList()
               }
            }
        )
    }

    /**
     * Custom Flow implementation that transforms when iterating.
     */
    private class ListMappingFlow<A : Any?, B : Any?>(
        private val flow: Flow<A?>,
        private val transform: (A?) -> List<B>
    ) : Flow<List<B>> {

        override suspend fun collect(collector: FlowCollector<List<B>>) {
            flow.collect(ListMappingCollector(collector, transform))
        }

        /**
         * FlowCollector that handles the transformation of each emitted element.
         */
        private class ListMappingCollector<A : Any?, B : Any?>(
            private val collector: FlowCollector<List<B>>,
            private val transform: (A?) -> List<B>
        ) : FlowCollector<A?> {

            override suspend fun emit(value: A?) {
                // transform takes a nullable input, so null values reach it unfiltered and it
                // alone decides the result.
                val transformed = transform(value)
                collector.emit(transformed)
            }
        }
    }
}
