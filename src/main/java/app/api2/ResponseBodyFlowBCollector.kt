package app.api2

import app.model10.TaskFlow
import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.SuccessResponse
import api.client.core.ServerErrorResponse
import app.strings.StringDecoder
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.FlowCollector

class ResponseBodyFlowBCollector(private val collector: FlowCollector<TaskFlow>) : FlowCollector<ApiResponse> {
    override suspend fun emit(value: ApiResponse) {
        when (value.familyCode()) {
            // Only a success response reaches downstream. A body that is not a TaskFlow fails the
            // cast with ClassCastException.
            ApiResponse.FamilyCode.SUCCESS_RESPONSE -> collector.emit((value as SuccessResponse).data() as TaskFlow)
            // Redirect and informational responses are rejected rather than followed or skipped.
            ApiResponse.FamilyCode.REDIRECTION_RESPONSE -> throw UnsupportedOperationException(StringDecoder.decode(33114))
            ApiResponse.FamilyCode.INFORMATIONAL_RESPONSE -> throw UnsupportedOperationException(StringDecoder.decode(33113))
            ApiResponse.FamilyCode.CLIENT_ERROR_RESPONSE -> {
                value as ClientErrorResponse
                // Throwing ends the whole collection. A null message gets a fixed fallback text,
                // and the status code and the full response go with the exception.
                throw ClientException(StringDecoder.decode(33112) + value.statusCode() + StringDecoder.decode(33107) + (value.message() ?: StringDecoder.decode(33108)), value.statusCode(), value)
            }
            ApiResponse.FamilyCode.SERVER_ERROR_RESPONSE -> {
                value as ServerErrorResponse
                throw ServerException(StringDecoder.decode(33110) + value.statusCode() + StringDecoder.decode(33107) + (value.message() ?: StringDecoder.decode(33108)), value.statusCode(), value)
            }
        }
    }
}
