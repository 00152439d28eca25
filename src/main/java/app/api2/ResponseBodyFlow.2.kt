package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.ProductCardHolder
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Unwraps each success body as ProductCardHolder. Every other type throws, which ends collection
 * and stops the upstream flow mid-stream.
 */
class ResponseBodyFlow(private val flow: Flow<ApiResponse>) : Flow<ProductCardHolder> {
    override suspend fun collect(collector: FlowCollector<ProductCardHolder>) {
        flow.collect(ResponseBodyCollector(collector))
    }

    private class ResponseBodyCollector(private val collector: FlowCollector<ProductCardHolder>) : FlowCollector<ApiResponse> {
        override suspend fun emit(value: ApiResponse) {
            // Dispatches on the ordinal of the response's type
            when (value.responseType.ordinal) {
                // Ordinals 1 and 2 throw without a status code. Branch order does not matter
                // because each ordinal matches exactly one branch.
                1 -> throw UnsupportedOperationException(
                    StringLookup.lookup(25375),
                )
                2 -> throw UnsupportedOperationException(
                    StringLookup.lookup(25374),
                )
                // A null body, or one of another type, fails this cast, so nothing is emitted.
                0 -> collector.emit((value as SuccessResponse).body as ProductCardHolder)
                3 -> {
                    val error = value as ClientErrorResponse
                    // Same layout as the server case: prefix, status code, shared separator, then
                    // the message or the shared fallback.
                    throw ClientException(
                        StringLookup.lookup(25373) +
                            error.statusCode +
                            StringLookup.lookup(25368) +
                            (error.message ?: StringLookup.lookup(25369)),
                        error.statusCode,
                        value,
                    )
                }
                4 -> {
                    val error = value as ServerErrorResponse
                    throw ServerException(
                        StringLookup.lookup(25371) +
                            error.statusCode +
                            StringLookup.lookup(25368) +
                            (error.message ?: StringLookup.lookup(25369)),
                        error.statusCode,
                        value,
                    )
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
