/*
 * Wraps a flow of ApiResponse values as a flow of Unit that passes each successful response on as
 * Unit and throws on any error category. When this flow is collected, it collects the wrapped flow
 * through StatusCheckedCollector, so checking happens lazily, one response at a time.
 * Informational and redirection categories raise UnsupportedOperationException. Client errors
 * raise ClientException and server errors raise ServerException, each built with the status code
 * and the original response.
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
internal class StatusCheckedFlow(private val flow: Flow<ApiResponse>) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        // The downstream collector is wrapped so that it only ever sees Unit, and only for
        // responses that pass the category check.
        flow.collect(StatusCheckedCollector(collector))
    }

    internal class StatusCheckedCollector(private val collector: FlowCollector<Unit>) : FlowCollector<ApiResponse> {
        override suspend fun emit(value: ApiResponse) {
            when (value.category()) {
                ResponseCategory.Informational -> throw UnsupportedOperationException(StringLookup.lookup(39321))
                ResponseCategory.Redirection -> throw UnsupportedOperationException(StringLookup.lookup(39320))
                ResponseCategory.ClientError -> {
                    val defaultCause = StringLookup.lookup(39314)
                    val defaultMessage = StringLookup.lookup(39315)
                    // This assumes the ClientError category is always reported by a
                    // ClientErrorResponse; any other implementation fails here with
                    // ClassCastException.
                    val errorMessage = value as ClientErrorResponse
                    throw ClientException(StringLookup.lookup(39319) + errorMessage.statusCode() + defaultCause + (errorMessage.message()
                        ?: defaultMessage), errorMessage.statusCode(), value)
                }
                ResponseCategory.ServerError -> {
                    val defaultCause = StringLookup.lookup(39314)
                    val defaultMessage = StringLookup.lookup(39315)
                    val errorMessage = value as ServerErrorResponse
                    // The text is a looked-up prefix, then the status code, a looked-up separator,
                    // and the server's message, or the looked-up default when message() returns
                    // null.
                    throw ServerException(StringLookup.lookup(39317) + errorMessage.statusCode() + defaultCause + (errorMessage.message()
                        ?: defaultMessage), errorMessage.statusCode(), value)
                }
                else -> collector.emit(Unit)
            }
        }
    }
}
