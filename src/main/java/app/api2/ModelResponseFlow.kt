/*
 * Adapts a flow of raw API responses into a flow of QuestionnaireRecord values. Calling collect
 * wraps the downstream collector in ModelResponseCollector, which receives each upstream response
 * and either forwards its body or throws. Nothing runs until collect is called, and the first
 * exception ends the upstream collection.
 */
package app.api2

import api.client.core.ApiResponse
import api.client.core.ClientErrorResponse
import api.client.core.ResponseCategory
import api.client.core.ServerErrorResponse
import api.client.core.SuccessResponse
import app.model10.QuestionnaireRecord
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import app.strings.bk_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ModelResponseFlow(private val flow: Flow<ApiResponse>) : Flow<QuestionnaireRecord> {
    class ModelResponseCollector(private val collector: FlowCollector<QuestionnaireRecord>) : FlowCollector<ApiResponse> {
        /**
         * Only the Success category reaches the downstream collector; every other category throws.
         */
        override suspend fun emit(response: ApiResponse) {
            when (response.category()) {
                ResponseCategory.Success       -> {
                    // The casts rely on a Success category always arriving as a SuccessResponse
                    // whose body is a QuestionnaireRecord, otherwise a ClassCastException ends the
                    // flow.
                    response as SuccessResponse
                    collector.emit(response.body() as QuestionnaireRecord)
                }
                ResponseCategory.Informational -> throw UnsupportedOperationException(bk_2.a(10892))
                ResponseCategory.Redirection   -> throw UnsupportedOperationException(bk_2.a(10891))
                ResponseCategory.ClientError  -> {
                    response as ClientErrorResponse
                    // When message() is null a fixed fallback text is used, and the status code
                    // and whole response travel with the exception.
                    throw ClientException("${bk_2.a(10890)}${response.code()}${bk_2.a(10885)}${response.message() ?: bk_2.a(10886)}", response.code(), response)
                }
                ResponseCategory.ServerError  -> {
                    response as ServerErrorResponse
                    throw ServerException("${bk_2.a(10888)}${response.code()}${bk_2.a(10885)}${response.message() ?: bk_2.a(10886)}", response.code(), response)
                }
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<QuestionnaireRecord>) {
        // Each collect call starts a fresh collection of the wrapped flow with a new adapter.
        flow.collect(ModelResponseCollector(collector))
    }
}
