/*
 * Adapts a flow of ApiResponse to a collector of Account2. ModelErrorFlow installs it on the
 * source, and each response passes through emit. Only Success bodies reach the downstream
 * collector. A throw inside emit stops collection of the source and reaches the caller of collect.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.Account2
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.FlowCollector

// Forwards the body of successful responses and throws for every other response category.
class ModelErrorCollector(
    private val collector: FlowCollector<Account2>,
) : FlowCollector<ApiResponse> {
    override suspend fun emit(value: ApiResponse) {
        // Branches on category, then casts to the matching subtype, so a response whose category
        // and class disagree fails with ClassCastException.
        when (value.category) {
            ResponseCategory.Success -> ((value as SuccessResponse).body as Account2)
                .let { collector.emit(it) }
            ResponseCategory.Informational -> throw UnsupportedOperationException(
                StringLookup.lookup(44223)
            )
            ResponseCategory.Redirection -> throw UnsupportedOperationException(
                StringLookup.lookup(44222)
            )
            ResponseCategory.ClientError -> value
                .let { it as ClientErrorResponse }
                .let {
                    // The message is a looked-up prefix, the status code, a looked-up separator
                    // and the response message, or a looked-up text when message is null.
                    throw ClientException(
                        "" + StringLookup.lookup(44221) + it.code +
                            StringLookup.lookup(44216) +
                            (it.message ?: StringLookup.lookup(44217)),
                        it.code,
                        value
                    )
                }
            ResponseCategory.ServerError -> value
                .let { it as ServerErrorResponse }
                .let {
                    // Same layout as the client case with its own prefix; the separator and null
                    // text are shared with it.
                    throw ServerException(
                        "" + StringLookup.lookup(44219) + it.code +
                            StringLookup.lookup(44216) +
                            (it.message ?: StringLookup.lookup(44217)),
                        it.code,
                        value
                    )
                }
        }
    }
}
