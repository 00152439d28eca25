/*
 * Reduces a flow of ApiResponse objects to a flow of Unit signals, one for each successful
 * response, and turns error and non-final categories into exceptions. UnitResponseFlow wraps the
 * upstream flow and, when collected, routes it through the private UnitResponseFlowCollector. A
 * public nested UnitResponseCollector applies the same category rules with its own message texts.
 * Response bodies are never read, so only the category, status code and message matter.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ResponseCategory
import api.client.core.ClientErrorResponse
import api.client.core.ServerErrorResponse
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.strings.bk_2

internal class UnitResponseFlow internal constructor(internal val flow: Flow<ApiResponse>) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(UnitResponseFlowCollector(collector = collector))
    }

    /**
     * A public nested collector that can wrap any downstream Unit collector directly; collect in
     * the enclosing class uses UnitResponseFlowCollector instead.
     */
    class UnitResponseCollector(private val collector: FlowCollector<Unit>) : FlowCollector<ApiResponse> {
        override suspend fun emit(response: ApiResponse) {
            when (response.category()) {
                ResponseCategory.Informational -> throw UnsupportedOperationException(bk_2.a(49734))
                ResponseCategory.Redirection   -> throw UnsupportedOperationException(bk_2.a(49733))
                ResponseCategory.ClientError  -> {
                    // The as expression smart-casts response, so the template below reads code()
                    // and message() without further casts; a response of a different type throws
                    // ClassCastException.
                    response as ClientErrorResponse
                    // One template builds the text: a prefix, the status code, a separator, then
                    // the server message or a fallback when that message is null.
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
}

private class UnitResponseFlowCollector(private val collector: FlowCollector<Unit>) : FlowCollector<ApiResponse> {
    override suspend fun emit(value: ApiResponse) {
        when (value.category) {
            ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(28265))
            ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(28264))
            ResponseCategory.ClientError -> {
                value.run {
                    val code = (value as ClientErrorResponse).code
                    val message = value.message ?: StringLookup.lookup(28259)
                    throw ClientException(StringLookup.lookup(28263) + code + StringLookup.lookup(28258) + message, value.code, value)
                }
            }
            ResponseCategory.ServerError -> {
                value.run {
                    val code = (value as ServerErrorResponse).code
                    val message = value.message ?: StringLookup.lookup(28259)
                    throw ServerException(StringLookup.lookup(28261) + code + StringLookup.lookup(28258) + message, value.code, value)
                }
            }
            else -> Unit.run { collector.emit(Unit) }
        }
    }
}
