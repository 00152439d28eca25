/*
 * Converts each API response collected from an upstream flow into either a Message3 for the
 * downstream collector or a thrown exception, and Message3ResponseFlow wraps every downstream
 * collector in this class. Only a Success response reaches the downstream collector, and any throw
 * from emit ends the whole collection.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.Message3
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the [Message3] body of a successful response; throws for any other response
 * @param collector Downstream collector
 */
class Message3ResponseCollector(val collector: FlowCollector<Message3>) : FlowCollector<ApiResponse> {
    override suspend fun emit(value: ApiResponse) {
        when (value.category()) {
            ResponseCategory.Success -> {
                // Both casts are unchecked, so a success body that is not a Message3 throws
                // ClassCastException here.
                return collector.emit((value as SuccessResponse).body() as Message3)
            }

            ResponseCategory.Informational -> {
                throw UnsupportedOperationException(StringLookup.lookup(39485))
            }

            ResponseCategory.Redirection -> {
                throw UnsupportedOperationException(StringLookup.lookup(39484))
            }

            ResponseCategory.ClientError -> {
                // This bare cast smart-casts value for the lines below, so code() and message()
                // resolve on ClientErrorResponse.
                value as  ClientErrorResponse
                val errorCode = value.code()
                // A null message falls back to looked-up text, so code 404 with no message gives
                // lookup(39483), then 404, then lookup(39478), then lookup(39479).
                val errorMessage = value.message() ?: StringLookup.lookup(39479)
                throw ClientException(StringLookup.lookup(39483)+errorCode+StringLookup.lookup(39478)+errorMessage, value.code(), value)
            }

            ResponseCategory.ServerError -> {
                value as ServerErrorResponse
                val errorCode = value.code()
                val errorMessage = value.message() ?: StringLookup.lookup(39479)
                // This uses the same layout as the client branch with its own prefix, and the code
                // and response ride along on the exception.
                throw ServerException(StringLookup.lookup(39481)+errorCode+StringLookup.lookup(39478)+errorMessage, value.code(), value)
            }
        }
    }
}
