/*
 * Decides what a back press does by checking whether the NavController's current destination route
 * starts with a given route prefix. Each guard gets the controller through controllerProvider and
 * passes a non-match action and a match action to navigateIfMatch. A matching prefix runs
 * fallbackAction. A non-matching prefix runs onMatch, which by default pops the back stack. The
 * guards differ only in their match behavior.
 */
package app.backpress2

import android.app.Activity
import androidx.navigation.NavController
import app.banking.session.ScreenNode
import app.strings.bk_2

sealed class NavigationGuard(
    protected val controllerProvider: () -> NavController?
) : BackCallback {

    private fun isRouteMatching(controller: NavController, route: String): Boolean {
        // Returns false when there is no current destination or it has no route. For example,
        // route "home/detail" matches prefix "home".
        return controller.currentDestination?.route?.startsWith(route) ?: false
    }

    // Runs fallbackAction when the current route starts with [route], onMatch otherwise.
    fun navigateIfMatch(controller: NavController?, route: String, onMatch: () -> Unit, fallbackAction: () -> Unit) {
        controller?.let {
            if (isRouteMatching(it, route)) {
                fallbackAction()
            } else {
                onMatch()
            }
        } ?: run {
            // A null controller throws here instead of skipping both actions.
            throw IllegalArgumentException(bk_2.a(39309))
        }
    }

    /**
     * On a prefix match it does nothing. Otherwise it runs onMatch.
     */
    internal class RouteMatchGuard(
        controllerProvider: () -> NavController?,
        private val onMatch: () -> Unit = { controllerProvider()?.popBackStack() }
    ) : NavigationGuard(controllerProvider) {
        override fun handleRoute(route: String) {
            navigateIfMatch(controllerProvider(), route, onMatch, { })
        }
    }

    /**
     * On a prefix match it runs fallbackAction. Otherwise it runs matchAction.
     */
    internal class PopIfRouteGuard(
        controllerProvider: () -> NavController?,
        val fallbackAction: () -> Unit,
        private val matchAction: () -> Unit = { controllerProvider()?.popBackStack() }
    ) : NavigationGuard(controllerProvider) {

        override fun handleRoute(route: String) {
            return navigateIfMatch(controllerProvider(), route, matchAction) {
                fallbackAction()
            }
        }
    }

    /**
     * On a prefix match it moves the whole activity task to the background. Otherwise it runs
     * onMatch.
     */
    class MoveToBackGuard(
        controllerProvider: () -> NavController?,
        private val activityProvider: () -> Activity?,
        private val onMatch: () -> Unit = { controllerProvider()?.popBackStack() }
    ) : NavigationGuard(controllerProvider) {
        override fun handleRoute(route: String) {
            navigateIfMatch(
                controller = controllerProvider(),
                route = route,
                onMatch = onMatch,
                fallbackAction = {
                    activityProvider()?.moveTaskToBack(true)
                }
            )
        }
    }

    /**
     * On a prefix match it pops the back stack, then dismisses navigator. Otherwise it runs
     * onMatch.
     */
    internal class PopAndNotifyGuard(
        controllerProvider: () -> NavController?,
        private val navigator: ScreenNode,
        private val onMatch: () -> Unit = { controllerProvider()?.popBackStack() }
    ) : NavigationGuard(controllerProvider) {

        override fun handleRoute(route: String) {
            navigateIfMatch(
                controller = controllerProvider(),
                route = route,
                onMatch = onMatch,
                fallbackAction = {
                    controllerProvider()?.popBackStack()
                    navigator.dismiss()
                }
            )
        }
    }
}
