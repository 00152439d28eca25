package app.flow12

import app.api2.StreamingApiClient
import app.consent.ConsentDecision
import app.instruction.Instruction
import app.mapping9.dtoAction
import app.model10.ConsentPreference
import app.model10.ConsentPreference.ConsentChoice
import app.settings7.toPreferenceValue
import kotlinx.coroutines.flow.Flow

internal class FilteredFlowSource(
    private val client: StreamingApiClient = StreamingApiClient(),
) {
    /**
     * flag true sends ChoiceOptionTwo, false sends ChoiceOptionOne. The request body is built
     * once, when observe runs, not on each collection.
     */
    fun observe(
        instruction: Instruction,
        decision: ConsentDecision,
        flag: Boolean,
    ): Flow<*> =
        client.streamPost(
            ConsentPreference(
                purpose = decision.dtoAction(),
                userFlow = instruction.toPreferenceValue(),
                choice = if (flag) ConsentChoice.ChoiceOptionTwo else ConsentChoice.ChoiceOptionOne,
            ),
        )
}
