/*
 * Turns a flow of ApiResponse into a flow of CertificateBundle; each collect call wraps the
 * collector in a new RecordErrorCollector.
 */
package app.api2

import api.client.core.ApiResponse
import app.model10.CertificateBundle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecordErrorFlow(
    private val source: Flow<ApiResponse>,
) : Flow<CertificateBundle> {
    override suspend fun collect(collector: FlowCollector<CertificateBundle>) {
        source.collect(RecordErrorCollector(collector))
    }
}
