/*
 * Hosts the detail flow and builds StatusViewModel instances with itself as their navigator. Back
 * callbacks are kept in a back-press handler, and on attach it guards and opens the detail home
 * route. It has no deep-link presenter, so it handles neither deep links nor state restores.
 */
package app.screens3

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.consent.CacheRecord
import app.navigation.base.NavRoute
import app.navigation13.NavigationUtils
import app.navigation14.NavigationConfig
import app.navigation15.DetailDestinations
import app.viewmodels.StatusViewModel

class ProfileHost(
    private val activity: Activity,
    private val launcher: CacheRecord.ActionUiState,
    store: NavigationConfig
) : BaseScreen(store),
    BackHandler,
    StatusViewModel.StatusNavigator {
    private val backCallbacks = BackPressHandler()

    override fun addBackCallback(callback: OnBackPressedCallback) {
        backCallbacks.onBackPressed(callback)
    }

    override fun bindDestination(route: NavRoute, callback: BackCallback) {
        backCallbacks.registerAction(route, callback)
    }

    /**
     * Only StatusViewModel or one of its supertypes is built here; any other class goes to the
     * inherited factory.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when  {
            modelClass.isAssignableFrom(StatusViewModel::class.java) -> {
                StatusViewModel(this)
            }

            else -> super.create(modelClass)
        } as T
    }

    override fun attach(host: NavigationHost?) {
        super.attach(host)
        val route = DetailDestinations.DetailRoute.DetailHomeRoute
        // The guard reads navController through the lambda only when it runs, and the navigation
        // after it is skipped while no controller is present.
        bindDestination(route, NavigationGuard.RouteMatchGuard({ this.navController }))
        navControllerOrNull?.let { NavigationUtils.navigate(it, this, route) }
    }
}
