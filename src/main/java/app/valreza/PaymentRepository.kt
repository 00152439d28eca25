package app.valreza

import app.api2.ApiService
import app.links.LinkDataSource
import app.links.ResourceRef
import app.mapping2.ResponseMapper
import app.mapping2.TaskMappers
import app.model10.AuthConfig
import kotlinx.coroutines.flow.Flow

class PaymentRepository(
    private val api: ApiService = ApiService()
) {
    /**
     * The user and session ids are passed on as given, including null; each item is mapped only
     * when the returned flow is collected.
     */
    fun observe(param: LinkDataSource, userId: String?, sessionId: String?): Flow<ResourceRef> =
        api.fetchList(limit = TaskMappers.toSettingsScreen(param), offset = userId, cursor = sessionId).mapResponse()
}

/**
 * Maps an [AuthConfig] flow to a [ResourceRef] flow via [ResponseMapper].
 */
private fun Flow<AuthConfig>.mapResponse(): Flow<ResourceRef> = MappedFlow(this)

/**
 * [Flow] decorator that applies a [ResponseMapper] transform to each emitted item.
 */
private class MappedFlow(private val flow: Flow<AuthConfig>) : Flow<ResourceRef> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<ResourceRef>) {
        // Every collection collects the upstream again through a fresh wrapping collector, so
        // nothing is cached between collectors.
        flow.collect(MappedFlowCollector(collector))
    }
}

/**
 * [kotlinx.coroutines.flow.FlowCollector] decorator that applies a transform before forwarding each item downstream.
 */
private class MappedFlowCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<ResourceRef>
) : kotlinx.coroutines.flow.FlowCollector<AuthConfig> {
    override suspend fun emit(value: AuthConfig) {
        // If toModel throws, the exception propagates out of collect and ends the flow.
        collector.emit(ResponseMapper.toModel(value))
    }
}
