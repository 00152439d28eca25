package app.pagesource

import app.api2.ApiService2
import app.model10.ConfirmationRecord
import app.model10.ProductIdentity
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Source class that produces a flow of date-times
 * from scoped confirmation responses, mapping [ConfirmationRecord] timestamps.
 *
 * Upstream:   [ApiService2.postBodyFlow] returning [ConfirmationRecord]
 */
class ScopedDateTimeFlowSource(
    private val repository: ApiService2 = ApiService2()
) {
    fun observeScopedTimes(baseUrl: String, eventCode: String, scopeUUID: String): Flow<LocalDateTime> =
        ScopedDateTimeFlowMapper(
            repository.postBodyFlow(baseUrl, eventCode, ProductIdentity(scopeUUID))
        )

    /**
     * Intermediate class that chains Flow<ConfirmationRecord> into Flow<LocalDateTime>
     * by applying [ConfirmationRecord.confirmationTimestamp] per emission.
     */
    private class ScopedDateTimeFlowMapper(
        private val flow: Flow<ConfirmationRecord>
    ) : Flow<LocalDateTime> {

        override suspend fun collect(collector: FlowCollector<LocalDateTime>) {
            flow.collect(
                ScopedDateTimeCollector(collector)
            )
        }

        /**
         * Intermediate class that transforms each [ConfirmationRecord]
         * to [LocalDateTime] before forwarding downstream.
         */
        private class ScopedDateTimeCollector(
            private val collector: FlowCollector<LocalDateTime>
        ) : FlowCollector<ConfirmationRecord> {

            override suspend fun emit(value: ConfirmationRecord) {
                collector.emit(value.confirmationTimestamp)
            }
        }
    }
}
