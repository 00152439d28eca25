/*
 * Turns the ProfileSettings stream from RequestFlows3.streamSecond into a ProfileSnapshot stream
 * by mapping each value with ProfileMapper.toProfile. Nothing runs until the result of asFlow is
 * collected.
 */
package app.flow2

import app.api2.RequestFlows3
import app.mapping12.ProfileMapper
import app.model10.ProfileSettings
import app.profile.ProfileSnapshot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ItemFlowSource(private val source: RequestFlows3 = RequestFlows3()) {
    fun asFlow(): Flow<ProfileSnapshot> = MappedFlow(source.streamSecond() as Flow<ProfileSettings>)

    private class MappedFlow(private val upstream: Flow<ProfileSettings>) :
        Flow<ProfileSnapshot> {
        // Each collect starts a new upstream collection with a fresh wrapping collector.
        override suspend fun collect(collector: FlowCollector<ProfileSnapshot>) =
            upstream.collect(MappedFlowCollector(collector))

        private class MappedFlowCollector(private val downstream: FlowCollector<ProfileSnapshot>) :
            FlowCollector<ProfileSettings> {
            // Each upstream value is converted and emitted in order.
            override suspend fun emit(value: ProfileSettings) = downstream.emit(ProfileMapper.toProfile(value))
        }
    }
}
