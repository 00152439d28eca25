/*
 * Once attached to a host, this flow screen registers a back action for the edit destination,
 * guarded by a route match on its nav controller. It then navigates to that destination, but only
 * if a controller is available.
 */
package app.flow.base

import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.instruction.Instruction
import app.nav.AppNavGraph
import app.navigation13.NavigationUtils

class NavHostScreen(
    refresh: Boolean = false,
) : BaseFlowFragment(Instruction.RefreshInstruction, refresh) {

    override fun attach(host: NavigationHost?) {
        super.attach(host)

        val defaultNavDestination = AppNavGraph.Destination.EditDestination
        registerBackAction(
            defaultNavDestination,
            NavigationGuard.RouteMatchGuard(::getNavController)
        )
        getNavControllerOrNull()?.also { controller ->
            NavigationUtils.navigateTo(controller, this, defaultNavDestination)
        }
    }
}
