/*
 * A screen node that, when attached, navigates its host's controller to the list route, and pops
 * the back stack when detached. It also acts as a ViewModel factory that builds an ActionViewModel
 * around the given StatusCallback.
 */
package navigation

import androidx.lifecycle.ViewModel
import app.auth6.ActionViewModel
import app.auth6.StatusCallback
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.navigation13.navigateTo
import app.navigation25.NavRoutes
import app.strings.StringLookup

class NavViewModelFactory(
    private val repository: StatusCallback
) : ScreenNode() {

    override fun attach(host: NavigationHost) {
        super.attach(host)
        // Runs after super.attach; if no controller is available, the node attaches without
        // navigating.
        navControllerOrNull?.let { navController ->
            navController.navigateTo(
                this,
                NavRoutes.Route.ListRoute
            )
        }
    }

    override fun detach() {
        // The back stack is popped before super.detach runs.
        navControllerOrNull?.popBackStack()
        super.detach()
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also matches any supertype of ActionViewModel, so a request for ViewModel::class.java
        // gets an ActionViewModel.
        if (modelClass.isAssignableFrom(ActionViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ActionViewModel(
                repository
            ) as T
        }
        // Any other class fails, with its simple name appended to the message.
        throw IllegalArgumentException(StringLookup.get(34301) + modelClass.simpleName)
    }
}
