package app.strings

import android.app.Application
import api.client.core.SharedState
import app.auth.network.RequestHandler
import app.banking.session.SessionEventRouter
import app.config.createSettings
import app.device.createDeviceInfo
import app.endpoint.Endpoints
import app.json.SecureHttpClient
import app.reporting.FailureForwarder
import app.transport.ApiScope
import app.transport.EndpointConfig
import app.transport.TransportProvider
import coil.ImageLoader
import coil.ImageLoaderFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.net.URI

/**
 * The application. Its [registry] forwards session callbacks to the flow coordinator that the
 * banking activity registers there, and Coil takes its image loader from here. At start it sets
 * up the network layer: the transport's endpoints, the [Endpoints] that links and documents resolve
 * against, and the API client's repository, whose failures go to the error reporters; then it
 * registers the [ActivityTracker] and runs the start-up listeners of [DataSourceListProvider] with
 * the app's settings and the device's info.
 */
class MainApplication : Application(), ImageLoaderFactory {

    /** Session callbacks go to the node last registered here. */
    val registry = SessionEventRouter()

    private val imageLoaderFactory by lazy(ContextFactory(this))

    private val scope = CoroutineScope(SupervisorJob())

    override fun onCreate() {
        super.onCreate()
        // Every API scope goes to the bank's base URL, or to the host the system property
        // bank.server.url names in its place; each endpoint's policy route is the request handler
        // (request signing, answer verification), which the transport runs on each request and answer.
        // The links and documents the screens open resolve against the same base.
        val baseUri = URI(System.getProperty(SERVER_URL_PROPERTY) ?: SharedState.key)
        Endpoints.primaryUri = baseUri
        Endpoints.secondaryUri = baseUri
        TransportProvider.currentProvider.initialize(ApiScope.entries.associateWith { EndpointConfig(baseUri, { emptyMap() }, cacheDir, policy = RequestHandler()) }, this)
        SharedState.setRepository(SecureHttpClient().apply { addFailureListener(FailureForwarder()) })
        scope.launch { CollectLambda(this@MainApplication).collect() }
        registerActivityLifecycleCallbacks(ActivityTracker())
        val requestConfig = createSettings()
        val accountInfo = createDeviceInfo(this)
        DataSourceListProvider(this)().forEach { it.start(this, requestConfig, accountInfo) }
    }

    override fun newImageLoader(): ImageLoader = imageLoaderFactory.newImageLoader()

    companion object {
        /** The system property that, when set, points the app's endpoints at another server. */
        const val SERVER_URL_PROPERTY = "bank.server.url"
    }
}
