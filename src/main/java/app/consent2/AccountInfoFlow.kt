/*
 * Hosts an account-information screen as a navigation node. On attach it makes itself the
 * presenter's view, installs a back-press guard for the extra route and then navigates there. Back
 * presses go to a BackPressHandler, while URI handling and screen display go to a BasePresenter.
 * The node builds DialogViewModel instances from the constructor's account and items. When a view
 * model is destroyed, the node pops the back stack and detaches.
 */
package app.consent2

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.account6.Account
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.base.BaseScreen
import app.finance.Resource
import app.navigation.base.NavRoute
import app.navigation13.navigateTo
import app.navigation3.ExtraFragmentDestinations
import app.rationale.BasePresenter
import app.screen.ScreenInfo
import app.strings.StringIds2
import app.viewmodel7.DialogViewModel
import java.net.URI

class AccountInfoFlow(
    private val activity: Activity,
    private val request: Account, private val items: List<Resource>
) : ScreenNode(), BackHandler, BaseScreen.BaseHost, DialogViewModel.DialogListener {

    private val backPressHandler = BackPressHandler()
    private val accountInfoHandler = BasePresenter()

    override fun onBackPressed(callback: OnBackPressedCallback) {
        backPressHandler.onBackPressed(callback)
    }

    override fun registerAction(route: NavRoute, callback: BackCallback) {
        backPressHandler.registerAction(route, callback)
    }

    override fun handleUri(uri: URI?) {
        accountInfoHandler.handleUri(uri)
    }

    override fun onViewModelDestroyed(model: ViewModel) {
        // The pop is skipped when no nav controller is available, but detach still runs, so the
        // node leaves the tree either way.
        navControllerOrNull?.popBackStack()
        detach()
    }

    override fun showScreen(
        nameId: Int,
        item: List<Any>,
        screenType: ScreenInfo,
        outputParameters: List<Any>?
    ) {
        accountInfoHandler.showScreen(nameId, item, screenType, outputParameters)
    }

    override fun onRetry() {
        // Rebuilds the additional-info screen from a single label/value Resource taken from string
        // resources, going through this class's own showScreen and so through the presenter.
        val string = activity.getString(StringIds2.additional_account_info_label)
        val string1 = activity.getString(StringIds2.additional_account_info_value)
        showScreen(
            StringIds2.additional_account_info_title,
            listOf<Resource>(Resource(string, string1)),
            ScreenInfo.ADDITIONAL_ACCOUNT_INFO
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = createModel(modelClass) as T

    @Suppress("UNCHECKED_CAST")
    private fun createModel(modelClass: Class<*>): ViewModel {
        // isAssignableFrom matches DialogViewModel itself or any supertype of it, so a request for
        // a broader class also gets a DialogViewModel; every other class falls through to the base
        // factory.
        val model = if (modelClass.isAssignableFrom(DialogViewModel::class.java)) {
            DialogViewModel(this, request, items)
        } else {
            super.create(modelClass as Class<ViewModel>)
        }
        return model
    }

    override fun attach(navigationHost: NavigationHost) {
        super.attach(navigationHost)
        // The presenter's view and the back action are registered before navigating, so both
        // already exist by the time the route is shown.
        registerChild(this)
        val route = ExtraFragmentDestinations.ExtraDestinationRoute.ExtraRouteAlpha
        registerAction(route, NavigationGuard.PopAndNotifyGuard(this::navController, this))
        // Without a nav controller the navigation is skipped, while the registrations above stay
        // in place.
        navControllerOrNull?.let {
            it.navigateTo(this, route)
        }
    }

    fun registerChild(child: ScreenNode) {
        accountInfoHandler.setView(child)
    }
}
