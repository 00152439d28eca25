package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import app.strings.bk_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapts a flow of API responses into a flow of Unit. Only successful responses reach the
 * downstream collector, and any other category stops collection with an exception.
 */
class UnitResponseFlow(private val flow: Flow<ApiResponse>) : Flow<Unit> {
    class UnitResponseCollector(private val collector: FlowCollector<Unit>) : FlowCollector<ApiResponse> {
        override suspend fun emit(response: ApiResponse) {
            // Each response is handled as soon as it arrives, so an error thrown here stops the
            // upstream flow too.
            when (response.category()) {
                ResponseCategory.Informational -> throw UnsupportedOperationException(bk_2.a(49734))
                ResponseCategory.Redirection   -> throw UnsupportedOperationException(bk_2.a(49733))
                ResponseCategory.ClientError  -> {
                    response as ClientErrorResponse
                    // If the message is null, the error text falls back to fixed text. The status
                    // code and the full response travel with the exception.
                    throw ClientException("${bk_2.a(49732)}${response.code()}${bk_2.a(49727)}${response.message() ?: bk_2.a(49728)}", response.code(), response)
                }
                ResponseCategory.ServerError  -> {
                    response as ServerErrorResponse
                    throw ServerException("${bk_2.a(49730)}${response.code()}${bk_2.a(49727)}${response.message() ?: bk_2.a(49728)}", response.code(), response)
                }
                ResponseCategory.Success       -> collector.emit(Unit)
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(UnitResponseCollector(collector))
    }
}
