/*
 * A screen node that navigates to its first route once it is attached to a host, and builds the
 * UriSelectViewModel that reports a chosen URI back to it. A non-null URI goes to a lazily created
 * ExternalRedirectHandler through launchIntent. A null URI, or the destruction of the view model,
 * ends the flow through dismiss.
 */
package app.flow8

import android.app.Activity
import androidx.lifecycle.ViewModel
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.browser2.ExternalRedirectHandler
import app.navigation10.AppNavGraph
import app.navigation13.navigateTo
import app.strings.StringLookup
import app.uri.UriSelectViewModel
import java.net.URI

class ActivityFlow(
    private val activity: Activity,
    private val screenFactory: (ScreenNode) -> ExternalRedirectHandler = DefaultScreenFactory(activity)
) : ScreenNode(), UriSelectViewModel.Host {

    /**
     * The handler is created on first use, so the factory receives a fully constructed node, and
     * only a non-null URI causes it to be built.
     */
    private val coordinator by lazy { screenFactory(this) }

    override fun attach(host: NavigationHost?) {
        super.attach(host)
        // Navigation runs only after the base attach has finished; if navController is still null,
        // the ?. call skips it.
        navigateToStart()
    }

    override fun handleUri(uri: URI?) {
        openUri(uri)
    }

    override fun onViewModelDestroyed(viewModel: ViewModel) {
        // Pops the screen that belonged to the view model, then ends the flow.
        navController?.popBackStack()
        dismiss()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom also matches supertypes, so asking for ViewModel::class.java also
            // returns a UriSelectViewModel.
            modelClass.isAssignableFrom(UriSelectViewModel::class.java) -> {
                UriSelectViewModel(this) as T
            }
            else -> {
                // The message is a looked-up prefix followed by the requested class's simple name.
                throw IllegalArgumentException(StringLookup.get(15787) + modelClass.simpleName)
            }
        }
    }

    private fun openUri(uri: URI?) {
        uri?.let {
            coordinator.launchIntent(it)
        } ?: dismiss()
    }

    private fun navigateToStart() {
        val destination = AppNavGraph.AppRoute.FirstRoute
        navController?.navigateTo(screenNode = this, route = destination)
    }

    /**
     * The default factory fixes the mode to NOT_APPLICABLE and sets no return callback.
     */
    private class DefaultScreenFactory(
        private val activity: Activity
    ) : (ScreenNode) -> ExternalRedirectHandler {
        override fun invoke(screen: ScreenNode): ExternalRedirectHandler {
            return ExternalRedirectHandler(
                activity = activity,
                flow = screen,
                mode = ExternalRedirectHandler.RedirectMode.NOT_APPLICABLE
            )
        }
    }
}
