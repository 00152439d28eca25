/*
 * Posts a step state through the client and maps each emitted record to a response. The state
 * becomes a remote message inside a request, which is sent with the key and the provider's code.
 */
package app.flow15

import app.questionnaire.ResponseState as RemoteUserResponse
import app.questionnaire.StepState
import app.api2.ApiService3
import app.domain.QuestionnaireType
import app.mapper8.ContentMapper
import app.mapper8.ResponseMapper
import app.model10.QuestionnaireRecord
import app.model10.QuestionnaireRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FilteredRecordFlowSource(
    private val client: ApiService3 = ApiService3(),
    private val key: String,
    private val provider: QuestionnaireType
) {

    /**
     * Each item is cast to a record before mapping, so an item of any other type fails the flow
     * with a ClassCastException.
     */
    fun observeFiltered(
        state: StepState
    ): Flow<RemoteUserResponse> =
        client
            .postFormFlow(
                param1 = key,
                param2 = provider.code,
                param3 = QuestionnaireRequest(
                    ContentMapper.toRemoteMessage(state)
                )
            )
            .map { ResponseMapper.toResponse(it as QuestionnaireRecord) }
}
