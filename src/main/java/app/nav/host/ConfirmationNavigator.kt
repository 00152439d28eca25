/*
 * Hosts the transfer confirmation screen as a navigation node: on attach it registers
 * TransferRoute with a back guard and navigates to it. Confirm and decline each write a true flag
 * into the previous back stack entry's saved state under different looked-up keys, then pop; close
 * only pops. Saving an account adds a DetailsNavigator child, and reload adds a wrapped HostScreen
 * child. It also serves as a view model factory that builds only AccountEditViewModel, with itself
 * as listener.
 */
package app.nav.host

import accountform.AccountEditViewModel
import accountform.AccountEditViewModel.AccountEditListener
import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.account6.Account
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NestedNavigator
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.account3.PayeeLookup
import app.host.HostScreen
import app.navigation.base.NavRoute
import app.navigation13.navigateRoute
import app.screens2.RouteRegistrar.Route.Destinations.TransferRoute
import app.settings6.SettingItem
import app.strings.StringLookup

internal class ConfirmationNavigator(
    private val activity: Activity,
    private val accountProvider: SettingItem,
    private val detailsProvider: Account
) : ScreenNode(),
    BackHandler,
    AccountEditListener,
    DetailsNavigator.DetailsListener {
    /**
     * Both addBackCallback and attachScreen delegate here, so back callbacks and per-route actions
     * live in one handler.
     */
    private val backPressHandler = BackPressHandler()

    override fun onSaved(account: SettingItem) {
        // Passing this node as listener routes the details screen's callbacks back here.
        addChild(DetailsNavigator(activity, account, this))
    }

    override fun addBackCallback(callback: OnBackPressedCallback) {
        backPressHandler.onBackPressed(callback)
    }

    override fun attach(host: NavigationHost) {
        // The superclass attach runs before the route is registered and navigated to; navigation
        // is skipped if no nav controller is available.
        super.attach(host)
        val route = TransferRoute
        // getNavController is passed as a reference, so the controller is fetched when the guard
        // runs rather than at attach time.
        attachScreen(route, NavigationGuard.PopAndNotifyGuard(::getNavController, this))
        navControllerOrNull?.navigateRoute(this, route)
    }

    override fun attachScreen(
        route: NavRoute,
        callback: BackCallback
    ) {
        backPressHandler.registerAction(route, callback)
    }

    override fun onConfirm() {
        // The flag goes to the previous entry so the screen below can read it after the pop;
        // without a previous entry the flag is skipped but the pop still runs.
        navControllerOrNull
            ?.previousBackStackEntry
            ?.savedStateHandle
            ?.set(StringLookup.lookup(6395), true)
        navControllerOrNull?.popBackStack()
    }

    override fun onClose() {
        navControllerOrNull?.popBackStack()
    }

    /**
     * The account's kind, key and hint become the payee's source account, id and nickname.
     */
    override fun reload() {
        // Every call adds another child built from the providers' values at call time.
        addChild(
            NestedNavigator.wrap(
                HostScreen(
                    activity,
                    detailsProvider.reference(),
                    PayeeLookup(
                        source = accountProvider.kind,
                        payeeId = accountProvider.key,
                        nickname = accountProvider.hint
                    )
                )
            )
        )
    }

    override fun onDecline() {
        navControllerOrNull
            ?.previousBackStackEntry
            ?.savedStateHandle
            ?.set(StringLookup.lookup(6396), true)
        // Uses a different key from onConfirm, so the screen below can tell a decline from a
        // confirm.
        navControllerOrNull?.popBackStack()
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts AccountEditViewModel or any of its supertypes, such as
        // ViewModel, so the cast below holds for those requests; any other class throws with its
        // simple name appended to the looked-up message.
        if (!modelClass.isAssignableFrom(AccountEditViewModel::class.java)) {
            throw IllegalArgumentException(StringLookup.lookup(6401) + modelClass.simpleName)
        }

        return AccountEditViewModel(accountProvider, this) as T
    }
}
