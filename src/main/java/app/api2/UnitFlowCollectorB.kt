/*
 * Maps one raw API response either to an exception or to a bare Unit emission for a Unit-typed
 * downstream. Error categories throw before anything is emitted. The exceptions carry the status
 * code and the original response, so callers can inspect the failure.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import app.strings.StringLookup
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Error statuses throw, and any other status emits Unit without reading the response. [DiscardingFlow]
 * collects through it.
 */
internal class UnitFlowCollectorB(
        private val downstream: FlowCollector<Unit>
    ) : FlowCollector<ApiResponse> {

        /**
         * Runs once per upstream element. A throw here propagates out through the upstream's
         * collect and stops it.
         */
        override suspend fun emit(value: ApiResponse) {
            when (value.category) {
                ResponseCategory.Redirection ->
                    throw UnsupportedOperationException(StringLookup.lookup(41661))
                ResponseCategory.Informational ->
                    throw UnsupportedOperationException(StringLookup.lookup(41660))
                ResponseCategory.ClientError -> {
                    // The cast assumes a ClientError category always comes with a
                    // ClientErrorResponse. Otherwise it throws ClassCastException.
                    val errorResponse = value as ClientErrorResponse
                    // For example, status 404 with a null message() gives: looked-up prefix, then
                    // 404, then looked-up text, then the looked-up fallback.
                    throw ClientException(
                        "${StringLookup.lookup(41659)}${errorResponse.statusCode()}${StringLookup.lookup(41654)}${errorResponse.message() ?: StringLookup.lookup(41655)}",
                        errorResponse.statusCode(),
                        value
                    )
                }
                ResponseCategory.ServerError -> {
                    // Same cast assumption as the client branch, for ServerErrorResponse.
                    val errorResponse = value as ServerErrorResponse
                    throw ServerException(
                        "${StringLookup.lookup(41657)}${errorResponse.statusCode()}${StringLookup.lookup(41654)}${errorResponse.message() ?: StringLookup.lookup(41655)}",
                        errorResponse.statusCode(),
                        value
                    )
                }
                else -> {
                    // Success and any other status emit Unit
                    downstream.emit(Unit)
                }
            }
        }
    }
