/*
 * Connects a flow of ApiResponse to a collector of Status3 and is installed by ResponseErrorFlow
 * on every collect. Only Success bodies are emitted downstream. Every other category throws inside
 * emit, stopping the source collection and propagating to the code that called collect.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.Status3
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.FlowCollector

// Forwards the body of successful responses and throws for every other response category.
class ResponseErrorCollector(
    private val collector: FlowCollector<Status3>,
) : FlowCollector<ApiResponse> {
    override suspend fun emit(value: ApiResponse) {
        // Chooses the branch from category and then casts to the matching subtype, so a mismatch
        // between category and class throws ClassCastException.
        when (value.category) {
            ResponseCategory.Success -> ((value as SuccessResponse).body as Status3)
                .let { collector.emit(it) }
            ResponseCategory.Informational -> throw UnsupportedOperationException(
                StringLookup.lookup(12474)
            )
            ResponseCategory.Redirection -> throw UnsupportedOperationException(
                StringLookup.lookup(12473)
            )
            ResponseCategory.ClientError -> value
                .let { it as ClientErrorResponse }
                .let {
                    // Joins a looked-up prefix, the status code, a looked-up separator and the
                    // response message, or a looked-up text if message is null; the code and
                    // response are passed as well.
                    throw ClientException(
                        "" + StringLookup.lookup(12472) + it.code +
                            StringLookup.lookup(12467) +
                            (it.message ?: StringLookup.lookup(12468)),
                        it.code,
                        value
                    )
                }
            ResponseCategory.ServerError -> value
                .let { it as ServerErrorResponse }
                .let {
                    // Same shape as the client message, differing only in its prefix; the
                    // separator and null text are shared.
                    throw ServerException(
                        "" + StringLookup.lookup(12470) + it.code +
                            StringLookup.lookup(12467) +
                            (it.message ?: StringLookup.lookup(12468)),
                        it.code,
                        value
                    )
                }
        }
    }
}
