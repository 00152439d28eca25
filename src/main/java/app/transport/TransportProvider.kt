/*
 * Defines the transport contract of initialize, resolveUri and send. Its companion keeps a
 * process-wide current provider that callers can replace.
 */
package app.transport

import android.content.Context
import app.strings.HttpRequest
import app.strings.HttpResponse
import kotlinx.coroutines.flow.Flow
import java.net.URI

abstract class TransportProvider {

    companion object {
        val defaultProvider = DefaultTransportProvider()
        var currentProvider : TransportProvider = defaultProvider
            set(value) {
                // Assigning any DefaultTransportProvider stores the shared defaultProvider
                // instead. A separately created default instance therefore never becomes current,
                // and the configuration of the shared one is kept.
                field = if (value is DefaultTransportProvider) defaultProvider else value
            }

        /** The provider in use, under the name the API client reads. */
        val current: TransportProvider get() = currentProvider
    }

    abstract fun resolveUri(scope : ApiScope): URI

    abstract fun send(request : HttpRequest): Flow<HttpResponse>

    abstract fun initialize(endpoints : Map<ApiScope, EndpointConfig>, context : Context )
}
