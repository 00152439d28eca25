/*
 * Bridges an upstream flow of ApiResponse objects to a downstream collector that accepts only
 * TaskFlow models. Each call to emit inspects the response category, passes a successful payload
 * through after two casts, and converts all other outcomes into thrown exceptions, so callers see
 * failures as exceptions raised during collection rather than as values.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ResponseCategory
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory.ClientError as CLIENT_ERROR
import api.client.core.ResponseCategory.Informational as INFORMATIONAL
import api.client.core.ResponseCategory.Redirection as REDIRECT
import api.client.core.ResponseCategory.ServerError as SERVER_ERROR
import api.client.core.ResponseCategory.Success as SUCCESS
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.TaskFlow
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.FlowCollector

/**
 * The wrapped collector is the only state; it receives one TaskFlow for each successful response
 * and nothing for the others.
 */
public class ModelUnwrappingCollector(
    private val collector: FlowCollector<TaskFlow>,
) : FlowCollector<ApiResponse> {
    override suspend fun emit(value: ApiResponse) {
        when (value.category) {
            SUCCESS -> {
                // Both casts rely on the category agreeing with the concrete response class and
                // the payload type; a mismatch surfaces as ClassCastException.
                val response = value as SuccessResponse
                val responseData = response.data
                collector.emit(responseData as TaskFlow)
            }
            REDIRECT -> {
                throw UnsupportedOperationException(StringLookup.get(33139))
            }
            INFORMATIONAL -> {
                throw UnsupportedOperationException(StringLookup.get(33138))
            }
            CLIENT_ERROR -> {
                val response = value as ClientErrorResponse
                throw ClientException(
                    "${StringLookup.get(33137)}${response.statusCode}${StringLookup.get(33132)}${response.message ?: StringLookup.get(33133)}",
                    response.statusCode,
                    response
                )
            }
            SERVER_ERROR -> {
                val response = value as ServerErrorResponse
                throw ServerException(
                    "${StringLookup.get(33135)}${response.statusCode}${StringLookup.get(33132)}${response.message ?: StringLookup.get(33133)}",
                    response.statusCode,
                    response
                )
            }
        }
    }
}
