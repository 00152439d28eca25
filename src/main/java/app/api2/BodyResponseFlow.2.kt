package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.PayloadModel
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import app.strings.bk_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The element type is nullable, so a successful response without a body is emitted as null.
 */
class BodyResponseFlow(private val flow: Flow<ApiResponse>) : Flow<PayloadModel?> {
    class BodyResponseCollector(private val collector: FlowCollector<PayloadModel?>) : FlowCollector<ApiResponse> {
        override suspend fun emit(response: ApiResponse) {
            when (response.category()) {
                ResponseCategory.Success       -> {
                    response as SuccessResponse
                    // The nullable cast accepts a missing body, but a body of any other type still
                    // throws ClassCastException.
                    collector.emit(response.body() as PayloadModel?)
                }
                // Informational and redirect responses throw, so no value reaches the collector
                // for them.
                ResponseCategory.Informational -> throw UnsupportedOperationException(bk_2.a(25453))
                ResponseCategory.Redirection   -> throw UnsupportedOperationException(bk_2.a(25452))
                ResponseCategory.ClientError  -> {
                    response as ClientErrorResponse
                    // The exception carries the status code and the full response. A null message
                    // is replaced with fixed text.
                    throw ClientException("${bk_2.a(25451)}${response.code()}${bk_2.a(25446)}${response.message() ?: bk_2.a(25447)}", response.code(), response)
                }
                ResponseCategory.ServerError  -> {
                    response as ServerErrorResponse
                    throw ServerException("${bk_2.a(25449)}${response.code()}${bk_2.a(25446)}${response.message() ?: bk_2.a(25447)}", response.code(), response)
                }
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<PayloadModel?>) {
        flow.collect(BodyResponseCollector(collector))
    }
}
