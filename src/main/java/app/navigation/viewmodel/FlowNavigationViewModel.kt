/*
 * Navigation node that, once attached to a host, pushes the detail route onto the host's nav
 * controller and pops it on detach. It also acts as the view model factory, building the detail
 * view model from the injected arguments and callback.
 */
package app.navigation.viewmodel

import androidx.lifecycle.ViewModel
import app.account3.Application2
import app.auth6.DetailViewModel
import app.auth6.StatusCallback
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.navigation13.NavigationUtils
import app.navigation25.NavRoutes
import app.strings.StringLookup

class FlowNavigationViewModel(
    private val args: Application2,
    private val dependencies: StatusCallback,
) : ScreenNode() {

    override fun detach() {
        navControllerOrNull?.popBackStack()
        super.detach()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // Any other requested class fails with an exception whose message ends in that class's
            // simple name.
            modelClass.isAssignableFrom(DetailViewModel::class.java) -> {
                DetailViewModel(dependencies, args) as T
            }
            else -> throw IllegalArgumentException(StringLookup.get(38923) + modelClass.simpleName)
        }
    }

    override fun attach(host: NavigationHost) {
        super.attach(host)
        navControllerOrNull?.let { nav ->
            NavigationUtils.navigateTo(nav, this, NavRoutes.Route.DetailRoute)
        }
    }
}
