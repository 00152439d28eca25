/*
 * Turns each API response into its TaskFlow body or an exception. emit dispatches on the response
 * category and passes success bodies to the wrapped downstream collector. It throws
 * ClientException or ServerException, with status code and response attached, for error
 * categories, and UnsupportedOperationException for informational and redirection ones. An
 * exception leaves emit and aborts the upstream collection.
 */
package app.api2

import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import api.client.core.ApiResponse
import api.client.core.ResponseCategory
import api.client.core.ClientErrorResponse
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import kotlinx.coroutines.flow.FlowCollector
import app.model10.TaskFlow
import app.strings.StringLookup

/** Passes on the body of successful responses and throws for the other response categories. */
class ResponseBodyCollectorB(
    private val collector: FlowCollector<TaskFlow>,
) : FlowCollector<ApiResponse> {
    
    override suspend fun emit(value: ApiResponse) {
        when (value.category) {
            // The response is cast to SuccessResponse and its data to TaskFlow, so a mismatched
            // body fails here instead of reaching the collector.
            ResponseCategory.Success -> 
                collector.emit((value as SuccessResponse).data as TaskFlow)
            
            ResponseCategory.ClientError -> {
                val base = StringLookup.get(28866)
                val defaultMsg = StringLookup.get(28867)
                val error = value as ClientErrorResponse
                val code = error.statusCode
                // When the response carries no message, the default text from id 28867 stands in.
                val msg = error.message ?: defaultMsg
                // Text 28871 comes first, then the status code, then text 28866, then msg; for a
                // 404 the digits sit between the two looked-up texts.
                val exceptionMsg = StringLookup.get(28871) + code + base + msg
                throw ClientException(exceptionMsg, error.statusCode, value)
            }
            
            ResponseCategory.ServerError -> {
                val base = StringLookup.get(28866)
                val defaultMsg = StringLookup.get(28867)
                val error = value as ServerErrorResponse
                val code = error.statusCode
                val msg = error.message ?: defaultMsg
                // Mirrors the client message but starts with text 28869 and throws
                // ServerException.
                val exceptionMsg = StringLookup.get(28869) + code + base + msg
                throw ServerException(exceptionMsg, error.statusCode, value)
            }
            
            ResponseCategory.Informational ->
                throw UnsupportedOperationException(StringLookup.get(28873))
            
            ResponseCategory.Redirection ->
                throw UnsupportedOperationException(StringLookup.get(28872))
        }
    }
}
