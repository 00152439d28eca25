/*
 * Holds the generic form of the response-to-body conversion. Each collector wraps a downstream
 * FlowCollector<T>, checks the category of every ApiResponse, forwards the success body as T, and
 * throws for the other four categories. The outer class reads category, status code and message
 * through calls and takes its texts from StringLookup. The nested OverviewResultCollector reads
 * them as properties, uses bk_2 texts and tests Success first. Neither keeps state beyond its
 * downstream, so a fresh instance per collection is enough.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.strings.StringLookup
import app.strings.bk_2
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.FlowCollector

// Passes on the body of successful responses (a ValidationOutcome, an AccountOverview, ...) and
// throws for every other response category.
class ItemResultCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<ApiResponse> {
    /**
     * The suppression covers the cast to T, which erasure leaves unchecked. A body of the wrong
     * type, or a null one, passes here and fails only where the downstream uses it as T.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: ApiResponse) {
        // No branch returns normally except Success, so a single non-success response stops the
        // whole upstream collection.
        when (value.category()) {
            ResponseCategory.Informational -> {
                throw UnsupportedOperationException(StringLookup.lookup(55127))
            }

            ResponseCategory.Redirection -> {
                throw UnsupportedOperationException(StringLookup.lookup(55126))
            }

            // The body is passed on as the element type the flow was made for.
            ResponseCategory.Success -> collector.emit((value as SuccessResponse).data() as T)
            ResponseCategory.ClientError -> {
                val error = value as ClientErrorResponse
                // The exception carries the status code and the whole response. Its message is a
                // prefix, the code, a separator, and then the message or a fallback text; a 500
                // server error with no message reads lookup(55123), 500, lookup(55120),
                // lookup(55121).
                throw ClientException(
                    StringLookup.lookup(55125) + error.statusCode() + StringLookup.lookup(55120) + (error.message()
                        ?: StringLookup.lookup(55121)),
                    error.statusCode(),
                    value
                )
            }

            ResponseCategory.ServerError -> {
                val error = value as ServerErrorResponse
                throw ServerException(
                    StringLookup.lookup(55123) + error.statusCode() + StringLookup.lookup(55120) + (error.message()
                        ?: StringLookup.lookup(55121)),
                    error.statusCode(),
                    value
                )
            }
        }
    }

    /**
     * The same conversion with the texts of the AccountOverview form. Only SUCCESS emits; every
     * other category ends the flow with an exception.
     */
    class OverviewResultCollector<T>(
        private val collector: FlowCollector<T>
    ) : FlowCollector<ApiResponse> {
        @Suppress("UNCHECKED_CAST")
        override suspend fun emit(value: ApiResponse) {
            // category, data, code and message are read here as properties, not as the calls the
            // outer class makes.
            when (value.category) {
                ResponseCategory.Success -> {
                    val successResponse = value as SuccessResponse
                    // This cast is unchecked as well, so a mismatch surfaces later in the
                    // downstream, not here.
                    collector.emit(successResponse.data as T)
                }
                ResponseCategory.Informational -> {
                    throw UnsupportedOperationException(bk_2.a(27619))
                }
                ResponseCategory.Redirection -> {
                    throw UnsupportedOperationException(bk_2.a(27618))
                }
                ResponseCategory.ClientError -> {
                    val errorResponse = value as ClientErrorResponse
                    // The layout matches the outer class: prefix, code, separator, then the
                    // message or the fallback. The code also becomes the exception's status.
                    throw ClientException(
                        "${bk_2.a(27617)}${errorResponse.code}${bk_2.a(27612)}${errorResponse.message ?: bk_2.a(27613)}",
                        errorResponse.code,
                        value
                    )
                }
                ResponseCategory.ServerError -> {
                    val errorResponse = value as ServerErrorResponse
                    throw ServerException(
                        "${bk_2.a(27615)}${errorResponse.code}${bk_2.a(27612)}${errorResponse.message ?: bk_2.a(27613)}",
                        errorResponse.code,
                        value
                    )
                }
            }
        }
    }
}
