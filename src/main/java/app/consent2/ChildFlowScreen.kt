/*
 * Shows a single destination inside a navigation host and supplies the view model behind it. On
 * attach it registers a pop-and-notify back guard for the detail destination. It then navigates
 * there with a push animation, popping up to the start destination first. onDismiss pops that
 * entry and detaches the node, and back presses go to the node's own BackPressHandler.
 */
package app.consent2

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import app.alert.SettingsItem
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.error.state.ErrorStateSource
import app.navigation.base.NavRoute
import app.navigation.base.NavTransition
import app.navigation13.navigateTo
import app.navigation13.popUpToStartDestination
import app.navigation6.NavGraphRoutes
import app.strings.StringLookup

/**
 * Hosts a single error-state screen. Its view model receives url, fallbackUrl and the nullable
 * config.
 */
class ChildFlowScreen(
    private val url: String,
    private val fallbackUrl: String,
    private val config: SettingsItem?
) : ScreenNode(), ErrorStateSource.ErrorNavigation, BackHandler {

    /**
     * Per-node store of the route callbacks added through registerAction; onBackPressed forwards
     * every back press to it.
     */
    private val backHandler = BackPressHandler()

    override fun onDismiss() {
        // Pops the entry pushed in attach; with no reachable controller the pop is skipped but
        // detach still runs.
        navControllerOrNull?.popBackStack()
        detach()
    }

    override fun onBackPressed(callback: OnBackPressedCallback) {
        backHandler.onBackPressed(callback)
    }

    override fun registerAction(route: NavRoute, callback: BackCallback) {
        backHandler.registerAction(route, callback)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = createModel(modelClass) as T

    @Suppress("UNCHECKED_CAST")
    private fun createModel(modelClass: Class<*>): ViewModel {
        // isAssignableFrom also accepts any supertype of ErrorStateSource, so a request for
        // ViewModel itself is served here too; every other class falls through to the exception.
        if (modelClass.isAssignableFrom(ErrorStateSource::class.java)) {
            return ErrorStateSource(this, url, fallbackUrl, config)
        }
        // The message is a looked-up prefix followed by the requested class's simple name.
        throw IllegalArgumentException(StringLookup.get(48592) + modelClass.simpleName)
    }

    override fun attach(host: NavigationHost?) {
        super.attach(host)
        // The guard is registered before navigating, so it is already in place once the
        // destination is on screen.
        registerAction(
            route = NavGraphRoutes.Destination.DetailDestination,
            callback = NavigationGuard.PopAndNotifyGuard(controllerProvider = this::navController, this)
        )
        // With no controller nothing is navigated, though the guard stays registered; the builder
        // pops to the start destination so this destination sits directly above it.
        navControllerOrNull?.let { navController: NavController ->
            navController.navigateTo(
                screenNode = this@ChildFlowScreen,
                route = NavGraphRoutes.Destination.DetailDestination,
                builder = {
                    navControllerOrNull?.let { current: NavController ->
                        current.popUpToStartDestination.invoke(this)
                    }
                    anim(NavTransition.PushTransition.builder)
                }
            )
        }
    }
}
