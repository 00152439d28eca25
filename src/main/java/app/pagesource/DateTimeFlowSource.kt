package app.pagesource

import app.api2.ApiService2
import app.model10.CancellationRecord
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Source class that produces a flow of date-times
 * from the [CancellationRecord] responses.
 *
 * Upstream:   [ApiService2.postFlow] returning [CancellationRecord]
 */
class DateTimeFlowSource(
    private val repository: ApiService2 = ApiService2()
) {
    fun observeTimes(baseUrl: String, eventCode: String): Flow<LocalDateTime> =
        DateTimeFlowMapper(repository.postFlow(baseUrl, eventCode))

    /**
     * Intermediate class that chains Flow<CancellationRecord> into Flow<LocalDateTime>
     * by applying [CancellationRecord.cancellationTimestamp] per emission.
     */
    private class DateTimeFlowMapper(
        private val flow: Flow<CancellationRecord>
    ) : Flow<LocalDateTime> {

        override suspend fun collect(collector: FlowCollector<LocalDateTime>) {
            flow.collect(
                DateTimeCollector(collector)
            )
        }

        /**
         * Intermediate class that transforms each [CancellationRecord]
         * to [LocalDateTime] before forwarding downstream.
         */
        private class DateTimeCollector(
            private val collector: FlowCollector<LocalDateTime>
        ) : FlowCollector<CancellationRecord> {

            override suspend fun emit(value: CancellationRecord) {
                collector.emit(value.cancellationTimestamp)
            }
        }
    }
}
