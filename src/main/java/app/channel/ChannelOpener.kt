package app.channel

import api.client.core.AuthProvider
import app.endpoint.PageCache
import app.logging.AppLog
import app.lookup2.hasPending
import app.lookup2.resolveSuspending
import app.routing.Route
import app.session.ChannelHolder
import app.session5.Channel
import app.strings.HttpRequest
import app.strings.HttpResponse
import app.strings.StringDecoder

/**
 * Route that writes the channel to use into each request.
 *
 * The pre-session channel is used when the request's endpoint has a pending entry,
 * otherwise the active channel of the shared [ChannelHolder].
 */
class ChannelOpener(
    private val sessionHolder: ChannelHolder,
    private val clientConfig: PageCache = PageCache,
) : Route(StringDecoder.decode(40357)) {

    /**
     * Writes the resolved channel into [request].
     *
     * @param request The outgoing request.
     */
    override suspend fun load(request: HttpRequest) {
        // The channel is resolved before the header is set, and resolving can suspend while the
        // endpoint is looked up.
        val channel = resolveChannel(request)
        request.setHeader(StringDecoder.decode(40361), channel.headerValue())
    }

    override suspend fun loadInContext(request: HttpRequest, response: HttpResponse) {
        // Nothing to do here.
    }

    private suspend fun resolveChannel(request: HttpRequest): Channel {
        // A null lookup result means no endpoint matched, so the active channel is used. A
        // non-null result of another type fails this cast.
        val endpoint = AuthProvider.resolveSuspending(
            request.uri,
            request.method,
            clientConfig,
        ) as AuthProvider.SourceEntry?
        return if (endpoint != null && endpoint.hasPending()) {
            val session = sessionHolder.preSessionChannel
            if (session == null) {
                // If the endpoint has a pending entry but no pre-session channel exists yet, a
                // warning is logged and the request falls back to the active channel.
                AppLog.warn(StringDecoder.decode(40359) + sessionHolder.activeChannel)
                sessionHolder.activeChannel
            } else {
                session
            }
        } else {
            sessionHolder.activeChannel
        }
    }
}
