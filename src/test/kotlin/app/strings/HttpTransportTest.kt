package app.strings

import android.app.Application
import app.header.HttpMethod
import app.routing.Route
import app.transport.ApiScope
import app.transport.EndpointConfig
import app.transport.TransportProvider
import bankserver.BankServer
import java.net.URI
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A request sent through the transport as [MainApplication] sets it up (each API scope's endpoint
 * at the bank's server, a policy route on each) goes through the route's `load` first. The
 * transport counts the endpoint as pinned (the plain scheme is a hidden string), so building the
 * client stops at the pinning set-up that no endpoint names: the request never reaches
 * [BankServer], and the route's `loadInContext` has no answer to run on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HttpTransportTest {

    @Test
    fun theRouteLoadsTheRequestBeforeTheClientIsBuilt() {
        val loaded = mutableListOf<HttpRequest>()
        val checked = mutableListOf<HttpResponse>()
        val route = object : Route() {
            override suspend fun load(request: HttpRequest) = loaded.add(request)

            override suspend fun loadInContext(request: HttpRequest, response: HttpResponse) = checked.add(response)
        }
        val context = RuntimeEnvironment.getApplication()
        BankServer().start().use { server ->
            val base = URI(server.url)
            // The provider is process-wide and keeps a client that has no user agent, as an earlier
            // test's start of MainApplication leaves one (its hidden base URL names no host), so it
            // is emptied first.
            TransportProvider.currentProvider.initialize(emptyMap(), context)
            TransportProvider.currentProvider.initialize(ApiScope.entries.associateWith { EndpointConfig(base, { emptyMap() }, context.cacheDir, policy = route) }, context)
            val request = HttpRequest(base.resolve("accounts"), HttpMethod.GET, mutableMapOf())

            val stop = assertThrows(IllegalStateException::class.java) {
                runBlocking { TransportProvider.currentProvider.send(request).single() }
            }

            assertEquals(listOf(request), loaded)
            // PinningConfig.getInstance(): no pinning is set up.
            assertEquals(StringLookup.lookup(52091), stop.message)
            assertEquals(emptyList<HttpResponse>(), checked)
            assertEquals(emptyList<BankServer.Received>(), server.requests)
        }
    }
}
