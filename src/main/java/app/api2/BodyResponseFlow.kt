package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model10.CardPinBlock
import strings.StringDecoder

// Maps each successful API response to its body, throwing on unsupported and error responses.
internal class BodyResponseFlow(
    private val flow: Flow<ApiResponse>
) : Flow<CardPinBlock> {

    override suspend fun collect(collector: FlowCollector<CardPinBlock>) {
        // Every collect wraps the downstream in a new collector, so collections do not share
        // state.
        flow.collect(BodyResponseCollector(collector))
    }

    private class BodyResponseCollector(
        private val collector: FlowCollector<CardPinBlock>
    ) : FlowCollector<ApiResponse> {

        /**
         * Only Success emits, one CardPinBlock per response. Every other category throws, aborting
         * upstream collection and surfacing to the collector's caller.
         */
        override suspend fun emit(value: ApiResponse) {
            val response = value
            when (response.category) {
                ResponseCategory.Success -> {
                    val successResponse = response as SuccessResponse
                    // Success must carry a non-null CardPinBlock body. A null body or another type
                    // makes this cast throw instead of emitting.
                    val entity = successResponse.body as CardPinBlock
                    collector.emit(entity)
                }
                ResponseCategory.Informational -> {
                    throw UnsupportedOperationException(StringDecoder.decode(679))
                }
                ResponseCategory.Redirection -> {
                    throw UnsupportedOperationException(StringDecoder.decode(678))
                }
                ResponseCategory.ClientError -> {
                    // ClientError must be a ClientErrorResponse, or this cast throws
                    // ClassCastException.
                    val clientErrorResponse = response as ClientErrorResponse
                    // A null message is replaced by fixed text, so the message string is always
                    // built.
                    throw ClientException(StringDecoder.decode(677) + clientErrorResponse.statusCode + StringDecoder.decode(672) + (clientErrorResponse.message ?: StringDecoder.decode(673)), clientErrorResponse.statusCode, response)
                }
                ResponseCategory.ServerError -> {
                    val serverErrorResponse = response as ServerErrorResponse
                    throw ServerException(StringDecoder.decode(675) + serverErrorResponse.statusCode + StringDecoder.decode(672) + (serverErrorResponse.message ?: StringDecoder.decode(673)), serverErrorResponse.statusCode, response)
                }
            }
        }
    }
}
