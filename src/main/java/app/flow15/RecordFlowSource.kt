/*
 * Reads items for the key and the provider's code through the client and maps each one into a
 * local step state.
 */
package app.flow15

import app.questionnaire.StepState
import app.api2.ApiService3
import app.domain.QuestionnaireType
import app.mapper8.ContentMapper
import app.model10.QuestionnairePayload
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RecordFlowSource(
    private val client: ApiService3 = ApiService3(),
    private val key: String,
    private val provider: QuestionnaireType
) {

    /**
     * An item that is not a payload fails the flow with a ClassCastException.
     */
    fun observeRecords(): Flow<StepState> =
        client
            .getIdFlow(key, provider.code)
            .map { ContentMapper.toLocalMessage(it as QuestionnairePayload) }
}
