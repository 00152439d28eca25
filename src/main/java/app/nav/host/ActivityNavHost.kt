/*
 * Hosts a screen that sends all back handling through one BackPressHandler and opens child
 * navigators when the contacts view model reports a linked contact or a chosen account. On attach
 * it registers and opens the history route, and it builds ContactsViewModel from the current
 * entry's saved state and the accounts.
 */
package app.nav.host

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.account6.Account
import accountform.ContactsViewModel
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.navigation.base.NavRoute
import app.navigation13.navigateTo
import app.screens2.RouteRegistrar.Route.Destinations.HistoryRoute
import app.settings6.SettingItem
import app.strings.bk_2

class ActivityNavHost(
    private val activity: Activity,
    private val items: List<Account>,
) : ScreenNode(), BackHandler, ContactsViewModel.ContactsActions {
    /**
     * Shared by addBackCallback and attachScreen, so route actions and plain callbacks go to one
     * handler.
     */
    private val dispatcher = BackPressHandler()
    override fun addBackCallback(callback: OnBackPressedCallback) {
        dispatcher.onBackPressed(callback)
    }

    override fun attachScreen(route: NavRoute, callback: BackCallback) {
        dispatcher.registerAction(route, callback)
    }

    override fun onCloseRequested() {
        // With no navController the pop is skipped but dismiss still runs.
        navController?.popBackStack()
        dismiss()
    }

    override fun onContactLinked(item: SettingItem, account: Account) {
        val navigator = ConfirmationNavigator(activity, item, account)
        addChild(navigator)
    }

    override fun onAccountSelected(accountId: String) {
        addChild(NominatedAccountNavigator(activity, accountId))
    }

    // Only ContactsViewModel can be created by this factory
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for ContactsViewModel or any supertype, such as ViewModel itself; other classes
        // throw with their simple name appended.
        if (!modelClass.isAssignableFrom(ContactsViewModel::class.java)) {
            throw IllegalArgumentException(bk_2.a(6514) + modelClass.simpleName)
        }
        // Null when there is no navController or current entry, and the view model then receives
        // null.
        val savedStateHandle = navController?.currentBackStackEntry?.savedStateHandle
        @Suppress("UNCHECKED_CAST")
        return ContactsViewModel(savedStateHandle, this, items) as T
    }

    override fun attach(navHost: NavigationHost) {
        // Runs before the route is registered and navigated to.
        super.attach(navHost)
        attachScreen(HistoryRoute, NavigationGuard.PopAndNotifyGuard(this::navControllerOrFail, this))
        navController?.let { it.navigateTo(this, HistoryRoute) }
    }
}
