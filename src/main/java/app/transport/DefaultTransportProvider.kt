/*
 * Routes HTTP requests to a transport chosen per API scope. initialize stores the endpoint
 * configs, sets up pinning from one endpoint's allowance port and builds or reuses a client per
 * scope. send finds the config whose URI contains the request URI, applies that config's headers
 * and executes the request on the client for that scope. send and resolveUri throw
 * NotInitializedException until configs have been stored.
 */
package app.transport

import android.content.Context
import app.flow9.isWithin
import app.logging.AppLog
import app.strings.HttpRequest
import app.strings.HttpResponse
import app.strings.HttpTransport
import app.strings.StringLookup
import com.obtavex.mobile.securetransport.MissingHostException
import com.obtavex.mobile.securetransport.NotInitializedException
import com.obtavex.mobile.securetransport.UrlWithExternalHostException
import kotlinx.coroutines.flow.Flow
import pinning.PinningConfig
import java.net.URI

class DefaultTransportProvider : TransportProvider() {

    private var clients: Map<ApiScope, HttpTransport> = mapOf()
    private var configs: Map<ApiScope, EndpointConfig> = mapOf()
    /**
     * Direct-scheme endpoints get a client with no host or provider, and every other endpoint is
     * host-checked first.
     */
    private fun buildClient(config: EndpointConfig) = if (config.usesDirectScheme()) config.buildDirectClient() else config.buildRestrictedClient()

    private fun hasConfigs() = !configs.isEmpty()

    private fun EndpointConfig.usesDirectScheme() = uri.scheme == StringLookup.a(9258)

    private fun EndpointConfig.buildDirectClient() = HttpTransport(allowance?.secure ?: false, null, null, maxSize, progressListener = policy,cacheDir)

    private fun EndpointConfig.buildRestrictedClient(): HttpTransport {
        // The host check runs only when an allowance exists; without one, the client is built
        // non-secure and with no provider.
        allowance?.let { checkAllowedHost(it, uri) }
        return HttpTransport(allowance?.secure ?: false, uri.host, allowance?.provider, maxSize, progressListener = policy,cacheDir)
    }

    private fun checkAllowedHost(allowance: EndpointConfig.HostAllowance, uri: URI) {
        if (!allowance.allowedHosts.contains(uri.host)) throw IllegalArgumentException(StringLookup.a(9259) + uri.host + StringLookup.a(9260))
    }

    override fun resolveUri(scope: ApiScope) = configs[scope]?.uri ?: throw NotInitializedException()

    override fun send(request: HttpRequest): Flow<HttpResponse> {
        if (!hasConfigs()) throw  NotInitializedException()
        if (request.uri.host == null) throw MissingHostException()
        // The first config whose URI contains the request wins, so map iteration order decides
        // between overlapping configs.
        configs.forEach { e ->
            if (request.uri.isWithin(e.value.uri)) {
                // The provider's headers are set on the request on every send, replacing the
                // request's values under the same names.
                return clients[e.key]?.execute(request.also { it.setHeaders(e.value.headersProvider()) })
                        ?: throw UrlWithExternalHostException(request.uri.toString())
            }
        }
        // Reached when no configured URI contains the request URI.
        throw NoSuchElementException(StringLookup.a(9264))
    }

    override fun initialize(endpoints : Map<ApiScope, EndpointConfig>, context : Context)  {
        configs = endpoints
        // Only the first port found among non-direct endpoints is used, and an
        // IllegalStateException from pinning setup is logged, not rethrown.
        endpoints.values.filterNot { it.usesDirectScheme() } .mapNotNull { it.allowance?.port }.firstOrNull()?.also {
           try {
               PinningConfig.init(context, it)!!
           } catch (e: IllegalStateException) {
               AppLog.debug(e)
           }
        }
        // A scope's existing client is kept only when its userAgent is null, with its listener
        // switched to the new policy. Scopes absent from endpoints lose their clients.
        clients = endpoints.entries.associate { (k, v) ->
            k to if (clients.containsKey(k)) {
                if (clients[k]?.userAgent == null) (clients[k] ?: throw IllegalArgumentException(StringLookup.a(9267))).also { it.progressListener = v.policy }
                else buildClient(v)
            }
            else buildClient(v)
        }
    }
}
