/*
 * Hosts the savings flow as a screen node. Attaching registers a back guard for one route and
 * navigates there, and the factory builds the SavingsViewModel with this host as its navigator.
 * The flow ends either on success or when the view model is destroyed. Both endings pop the
 * navigation back stack when a controller exists and then detach. Back-press callbacks and route
 * callbacks are kept in one BackPressHandler owned by the host.
 */
package app.navigation27

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.account6.Amount
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.finance.Code
import app.locale.LocaleManager
import app.navigation.base.NavRoute
import app.navigation13.NavigationUtils
import app.navigation3.ExtraFragmentDestinations
import app.savings.SavingsConfig
import app.savings.SavingsViewModel
import app.strings.StringLookup

class ActivityFlowHost(
    private val activity: Activity,
    private val flowKey: String,
    private val entryPoint: String,
    private val arguments: Amount?,
) : ScreenNode(),
    BackHandler,
    SavingsViewModel.Navigator2 {

    /**
     * Registry that both callback methods below delegate to.
     */
    private val callbackRegistry = BackPressHandler()

    override fun addBackPressedCallback(callback: OnBackPressedCallback) {
        callbackRegistry.onBackPressed(callback)
    }

    override fun observeFlow(route: NavRoute, callback: BackCallback) {
        callbackRegistry.registerAction(route, callback)
    }

    /**
     * Pops at most one entry, and only when a nav controller exists; detach runs in either case.
     */
    override fun onViewModelDestroyed(model: ViewModel) {
        navControllerOrNull?.popBackStack()
        detach()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass.isAssignableFrom(SavingsViewModel::class.java) -> {
            val data = arguments?.remaining
            val language = LocaleManager.getInstance(activity).currentLocale()
            val accountType = Code.fromValue(StringLookup.get(16442))
            // The config combines the arguments' remaining value (null when there are no
            // arguments), the entry point, the current locale and an account type code.
            val config = SavingsConfig(accountType, entryPoint, data, language)
            SavingsViewModel(this, flowKey, arguments, config)
        }
        else -> super.create(modelClass)
    } as T

    override fun onSuccess() {
        // The flag is written to the entry below the current one before popping, while
        // previousBackStackEntry still points at it.
        navControllerOrNull?.let { nav ->
            nav.previousBackStackEntry?.savedStateHandle?.set(
                StringLookup.get(16444),
                true,
            )
        }
        navControllerOrNull?.let {
            NavigationUtils.popBackStackTo(
                it,
                ExtraFragmentDestinations.ExtraDestinationRoute.ExtraRouteBeta,
                true,
            )
        }
        // detach runs even when no nav controller is available.
        detach()
    }

    override fun attach(navigationHost: NavigationHost?) {
        // Attaches to the host first, so the guard and the navigation below run against an
        // attached node.
        super.attach(navigationHost)
        val route = ExtraFragmentDestinations.ExtraDestinationRoute.ExtraRouteBeta
        // The guard gets a reference to navController, so the controller is looked up when the
        // guard runs, not now.
        observeFlow(route, NavigationGuard.PopAndNotifyGuard(::navController, this))
        // Without a controller, the guard is still registered but no navigation happens.
        navControllerOrNull?.let {
            NavigationUtils.navigateTo(it, this, route)
        }
    }
}
