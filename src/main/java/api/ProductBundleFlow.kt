/*
 * Presents a flow of API responses as a flow of product bundles. Each collection runs the upstream
 * flow through a new ProductBundleCollector. Successful bodies are cast to ProductBundle and
 * emitted to the caller's collector. Redirection, informational and error responses throw instead,
 * and the exception ends both the upstream collection and the caller's.
 */
package api

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.ProductBundle
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductBundleFlow(val flow: Flow<ApiResponse>) : Flow<ProductBundle> {
    /**
     * The flow is cold: nothing upstream runs until collect is called, and every call gets a
     * separate adapter.
     */
    override suspend fun collect(collector: FlowCollector<ProductBundle>) {
        flow.collect(collector = ProductBundleCollector(collector = collector))
    }

    // Passes on the body of a successful response and throws for every other response.
    class ProductBundleCollector(val collector: FlowCollector<ProductBundle>) :
            FlowCollector<ApiResponse> {
        override suspend fun emit(value: ApiResponse) {
            when (value.category) {
                ResponseCategory.Success -> {
                    // A response marked Success that is not a SuccessResponse, or whose body is
                    // not a ProductBundle, throws ClassCastException here.
                    val payload = (value as SuccessResponse).body as ProductBundle
                    return collector.emit(value = payload)
                }
                ResponseCategory.Redirection -> {
                    // Neither redirection nor informational responses are handled further; both
                    // end collection with UnsupportedOperationException.
                    throw UnsupportedOperationException(StringLookup.decrypt(45154))
                }
                ResponseCategory.Informational -> {
                    throw UnsupportedOperationException(StringLookup.decrypt(45153))
                }
                ResponseCategory.ClientError -> {
                    val actualValue = value as ClientErrorResponse
                    // The client-error message concatenates looked-up text, the status code, a
                    // separator and the response message. Fallback text is used when the message
                    // is null, and the status code and response are kept on the exception.
                    throw ClientException(
                        message =
                            "${StringLookup.decrypt(45152)}${actualValue.statusCode}${StringLookup.decrypt(45147)}${actualValue.message ?: StringLookup.decrypt(45148)}",
                        statusCode = actualValue.statusCode,
                        response = value
                    )
                }
                ResponseCategory.ServerError -> {
                    val actualValue = value as ServerErrorResponse
                    throw ServerException(
                        message =
                            "${StringLookup.decrypt(45150)}${actualValue.statusCode}${StringLookup.decrypt(45147)}${actualValue.message ?: StringLookup.decrypt(45148)}",
                        statusCode = actualValue.statusCode,
                        response = value
                    )
                }
            }
        }
    }
}
