package app.strings

import android.app.Application
import app.banking.session.SessionEventRouter
import coil.ImageLoader
import coil.ImageLoaderFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The application. Its [registry] forwards session callbacks to the flow coordinator that the
 * banking activity registers there, and Coil takes its image loader from here.
 */
class MainApplication : Application(), ImageLoaderFactory {

    /** Session callbacks go to the node last registered here. */
    val registry = SessionEventRouter()

    private val imageLoaderFactory by lazy(ContextFactory(this))

    private val scope = CoroutineScope(SupervisorJob())

    override fun onCreate() {
        super.onCreate()
        scope.launch { CollectLambda(this@MainApplication).collect() }
    }

    override fun newImageLoader(): ImageLoader = imageLoaderFactory.newImageLoader()
}
