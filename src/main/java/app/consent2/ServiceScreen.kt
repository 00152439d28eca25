/*
 * Shows a list of service items through an ItemViewModel inside a node with its own back handling.
 * The Factory builds either a bare screen or one wrapped in a NestedNavigator. When attached, the
 * screen registers a pop-and-notify back action for the back route and then navigates there,
 * passing whether to show a dismiss action. onClose pops that destination and detaches the node.
 */
package app.consent2

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.NestedNavigator
import app.banking.session.ScreenNode
import app.navigation.base.NavRoute
import app.navigation13.navigateWithArgs
import app.navigation6.NavGraphRoutes
import app.screen.ScreenInfoHelper
import app.items.ItemViewModel
import app.items.ServiceItems
import app.strings.LayoutIds3
import app.strings.StringIds
import app.strings.StringLookup

internal class ServiceScreen(
    private val serviceName: String,
    private val serviceItems: List<ServiceItems>,
    private val serviceType: ScreenInfoHelper.ScreenInfo,
    private val extraItems: List<ServiceItems>? = null,
    private val showDismiss: Boolean = false
) : ScreenNode(),
    BackHandler,
    ItemViewModel.Host {
    companion object Factory {
        /**
         * The flag is inverted for the screen itself. With the default true, the screen is wrapped
         * and gets showDismiss false. With false, it is returned bare with showDismiss true.
         */
        fun createScreen(activity: Activity, showDismiss: Boolean = true): ScreenNode {
            val serviceName = activity.getString(StringIds.serviceTitle)

            // The screen itself shows a dismiss action only when it is not wrapped in its own navigator
            val navigator = ServiceScreen(
                serviceName, listOf(ServiceItems.Item),
                serviceType = ScreenInfoHelper.ScreenInfo.SERVICE,
                showDismiss = !showDismiss
            )
            return when {
                showDismiss -> {
                    NestedNavigator.create(navigator, LayoutIds3.serviceNavigation)
                }
                else -> navigator
            }
        }
    }

    private val backDispatcher = BackPressHandler()
    override fun onBackPressed(callback: OnBackPressedCallback) { backDispatcher.onBackPressed(callback) }

    override fun registerAction(navRoute: NavRoute, action: BackCallback) { backDispatcher.registerAction(navRoute, action) }

    override fun onClose(model: ViewModel) {
        // Popping happens first, while the nav controller is still reachable through this node,
        // and detaching follows.
        navController?.popBackStack()
        detach()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(consentObserver: Class<T>): T = createModel(consentObserver) as T

    @Suppress("UNCHECKED_CAST")
    private fun createModel(consentObserver: Class<*>): ViewModel {
        // Only ItemViewModel is supported. It receives this node as its host along with the title
        // and items, and any other class throws IllegalArgumentException.
        if (consentObserver.isAssignableFrom(ItemViewModel::class.java)) {

            val navigator = this
            val entries = serviceItems
            return ItemViewModel(
                navigator,

                serviceName,
                entries
            )
        }
        throw IllegalArgumentException(StringLookup.lookup(49744) + consentObserver.simpleName)
    }

    override fun attach(host: NavigationHost) {
        super.attach(host)

        val route = NavGraphRoutes.Destination.BackRouteDestination

        // The back action is registered for the route before navigating to it.
        registerAction(route, NavigationGuard.PopAndNotifyGuard({ requireNavController() }, this))

        navController?.navigateWithArgs(this, route, NavGraphRoutes.Destination.BackRouteDestination.BackRouteArgs(showDismiss))
        // extraItems may be null, and it is passed through unchanged.
        ScreenInfoHelper.registerScreen(serviceType, extraItems)
    }
}
