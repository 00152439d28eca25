package app.strings

import app.model10.UserPreference
import app.model2.ParticipantType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits Unit for each preference of [flow]; a preference whose participant type is in [types]
 * ends the collection with [AuthorizationFilter]'s exception.
 */
internal class MappedFlow(
    private val flow: Flow<UserPreference>,
    private val types: List<ParticipantType>
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(AuthorizationFilter(collector, types))
    }
}
