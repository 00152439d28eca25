/*
 * Turns a flow of ApiResponse values into a flow of Unit. Each successful response goes downstream
 * as Unit, and each error category becomes a thrown exception. Collecting this flow collects the
 * wrapped flow through ResultCheckedCollector, which checks each response's category before
 * forwarding it. Informational and redirection responses throw UnsupportedOperationException.
 * Client and server errors throw ClientException or ServerException, which carry the status code
 * and the response itself.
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

/**
 * Wrapper around the flow that check's the status of an emitted ApiResponse and throw's an Exception
 * when an error occurs.
 */
internal class ResultCheckedFlow(private val flow: Flow<ApiResponse>) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        // The wrapped flow is collected only when this flow is collected, and every element passes
        // through the checking collector first.
        flow.collect(ResultCheckedCollector(collector))
    }

    internal class ResultCheckedCollector(private val collector: FlowCollector<Unit>) : FlowCollector<ApiResponse> {
        override suspend fun emit(value: ApiResponse) {
            when (value.category()) {
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(46599))
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(46598))
                ResponseCategory.ClientError -> {
                    val defaultCause = StringLookup.lookup(46592)
                    val defaultMessage = StringLookup.lookup(46593)
                    // This relies on a ClientError category coming from a ClientErrorResponse
                    // instance; any other type would fail this cast with ClassCastException.
                    val errorMessage = value as ClientErrorResponse
                    // The message joins a looked-up prefix, the status code, a looked-up
                    // separator, and the response message, falling back to the looked-up default
                    // when message() is null.
                    throw ClientException(StringLookup.lookup(46597) + errorMessage.statusCode() + defaultCause + (errorMessage.message()
                        ?: defaultMessage), errorMessage.statusCode(), value)
                }
                ResponseCategory.ServerError -> {
                    val defaultCause = StringLookup.lookup(46592)
                    val defaultMessage = StringLookup.lookup(46593)
                    val errorMessage = value as ServerErrorResponse
                    throw ServerException(StringLookup.lookup(46595) + errorMessage.statusCode() + defaultCause + (errorMessage.message()
                        ?: defaultMessage), errorMessage.statusCode(), value)
                }
                else -> collector.emit(Unit)
            }
        }
    }
}
