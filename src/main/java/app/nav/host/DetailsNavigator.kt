/*
 * Runs the payment details screen on behalf of a DetailsListener. attach guards and opens
 * PaymentRoute, and create supplies the AccountFormViewModel with the account and a SelectionState
 * built from resources. Every outcome pops this screen first and then calls one listener method,
 * so the listener acts on the back stack below.
 */
package app.nav.host

import accountform.AccountFormViewModel
import accountform.AccountFormViewModel.AccountFormListener
import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.navigation.base.NavRoute
import app.navigation13.navigateRoute
import app.screens2.RouteRegistrar.Route.Destinations.PaymentRoute
import app.settings6.SettingItem
import app.strings.StringLookup

internal class DetailsNavigator(
    private val activity: Activity,
    private val accountProvider: SettingItem,
    private val listener: DetailsListener
) : ScreenNode(),
    BackHandler,
    AccountFormListener {
    private val backPressHandler = BackPressHandler()

    override fun addBackCallback(callback: OnBackPressedCallback) {
        backPressHandler.onBackPressed(callback)
    }

    override fun attach(host: NavigationHost) {
        super.attach(host)
        val route = PaymentRoute
        attachScreen(route, NavigationGuard.PopAndNotifyGuard(::getNavController, this))
        navControllerOrNull?.navigateRoute(this, route)
    }

    override fun attachScreen(
        route: NavRoute,
        callback: BackCallback
    ) {
        backPressHandler.registerAction(route, callback)
    }

    override fun dismiss() {
        navControllerOrNull?.popBackStack()
    }

    /**
     * When the listener is ConfirmationNavigator, its onClose pops once more, so going back leaves
     * two entries behind.
     */
    override fun navigateBack() {
        this.dismiss()
        listener.onClose()
    }

    /**
     * Requests for any other class throw IllegalArgumentException naming that class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(AccountFormViewModel::class.java)) {
            throw IllegalArgumentException(StringLookup.lookup(6327) + modelClass.simpleName)
        }

        return AccountFormViewModel(
            accountProvider,
            this,
            ResourceConfigProvider.buildConfig(activity.resources)
        ) as T
    }

    override fun showConfirmation() {
        // Maps to onDecline, which makes ConfirmationNavigator set its decline flag on the entry
        // below and pop again.
        this.dismiss()
        listener.onDecline()
    }

    override fun showSuccess() {
        // Maps to onConfirm, so ConfirmationNavigator sets the confirm flag after this screen has
        // been removed.
        this.dismiss()
        listener.onConfirm()
    }

    internal interface DetailsListener {
        fun onConfirm()

        fun onDecline()

        fun onClose()
    }
}
