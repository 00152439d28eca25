/*
 * A screen node that serves as the view and navigator for several view models it builds itself,
 * and turns their callbacks into navigation, dialogs or the opening of an external URI. A URI
 * arrives through handleUri or downloadTo and is stored in pendingUri. fetchUri later passes it to
 * the redirect helper, wrapped in the session guard when a user session is active. When the
 * settings are cross-channel or no URI is stored, the screen detaches instead. Each route is
 * registered with a route-match guard before navigating, and navigation is skipped when no nav
 * controller is available.
 */
package app.consent2

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.analytics2.BiometricStatusChecker
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.NestedNavigator
import app.banking.session.ScreenNode
import app.biometric.BiometricAuthenticator
import app.browser2.ExternalRedirectHandler
import app.config3.WeakRefDelegate
import app.data.model.ScheduleRecord
import app.data2.IdealPaymentInfo
import app.detail.AccountsViewModel
import app.detail.DetailViewModel
import app.detail.PaymentViewModel
import app.finance.BankAccount2
import app.finance.Resource
import app.form.toDto
import app.nav8.NavGraphs.Route.HomeRoute
import app.navigation13.createConfirmDialog
import app.navigation13.createSimpleDialog
import app.navigation13.navigateTo
import app.navigation13.sessionGuard
import app.navigation26.RouteGraph.Route.IdealConfirmationRoute
import app.navigation26.RouteGraph.Route.OtherRoute
import app.navigation26.RouteGraph.Route.ThirdRoute
import app.navigation26.AppNavGraph.ScreenRoute.SecondScreenRoute
import app.places.toDto
import app.screen.ScreenInfoHelper
import app.strings.LayoutIds3
import app.strings.SessionManager
import app.strings.StringIds
import app.strings.StringLookup
import app.ui6.Reloadable
import app.viewmodel4.BaseViewModel
import app.viewmodel4.ItemViewModel
import app.items.ServiceItems
import java.net.URI

class MainScreen(
    private val activity: FragmentActivity,
    private val settings: IdealPaymentInfo,
    private val factory: (ScreenNode) -> ExternalRedirectHandler = { ExternalRedirectHandler(activity, it) },
) : ScreenNode(), BackHandler by BackPressHandler(), ItemViewModel.ItemView, DetailViewModel.DetailView,
    PaymentViewModel.Navigator2, Reloadable {

    // The dialog is held through WeakRefDelegate, and detach dismisses it only while the field is
    // still set.
    private var dialog: AlertDialog? by WeakRefDelegate.create()
    // The redirect handler is built on first use, with this screen as its node, through the
    // factory passed to the constructor.
    private val helper by lazy { factory(this) }
    // The URI that fetchUri opens, so reload and the retry button of the error dialog reuse it.
    // Because of the setter, handleUri(null) leaves an earlier URI in place.
    var pendingUri: URI? = null
        set(value) {
            // a null value keeps the previous URI
            if (value != null) field = value
        }

    // DetailViewModel and PaymentViewModel receive this value when they are created. openItem
    // replaces it, which affects only models created afterwards.
    private var label = StringLookup.lookup(49368)

    override fun detach() {
        dialog?.dismiss() // ensure dialog isn't visible when leaving
        super.detach()
    }

    /**
     * Opens the pending [URI] again.
     */
    override fun closeScreen() = detach()

    // A reload runs the same path as an error retry, on the stored URI.
    override fun reload() = fetchUri()

    private fun fetchUri() {
        // With an active user session, the open runs inside runGuarded of sessionGuard. Without a
        // session it runs directly.
        if (SessionManager.hasActiveUserSession()) {
            sessionGuard().runGuarded { navigateUri(pendingUri) }
        } else {
            navigateUri(pendingUri)
        }
    }

    // opens the uri through the helper, or dismisses the screen if it is null or the session is cross-channel.
    private fun navigateUri(uri: URI?) {
        if (settings.isCrossChannel || uri == null) detach() else helper.launchIntent(uri)
    }

    private fun navigateToAppsGallery() {
        val route = OtherRoute
        // The route is registered with a RouteMatchGuard that reads the nav controller through a
        // method reference. If getNavControllerOrNull returns null, the route is still registered
        // but no navigation happens.
        registerAction(route, NavigationGuard.RouteMatchGuard(this::getNavController))
        (getNavControllerOrNull())?.let { nav -> nav.navigateTo(this, route) }
    }
    /**
     * Navigates to the account list built from [items].
     */
    private fun navigateToBankListFromCache(items: List<BankAccount2>) {
        val route = HomeRoute
        // Each account is converted to a DTO and passed as the argument of AccountsRoute, under
        // HomeRoute.
        val accounts = items.map { it.toDto() }
        val destination = HomeRoute.AccountsRoute(accounts)
        (getNavControllerOrNull())?.let { nav -> nav.navigateTo(this, route, destination) }
    }

    private fun createError(stringId : Int) {
        // The dialog is built on the UI thread, so view-model callbacks from other threads can
        // trigger it.
        activity.runOnUiThread { buildErrorDialog(stringId) }
    }

    private fun buildErrorDialog(stringId : Int) {
        // The close button retries with fetchUri. Clearing the field on dismiss stops detach
        // from acting on a dialog that is already gone.
        dialog = activity.createSimpleDialog(
            theme = LayoutIds3.errorDialogLayout,
            message = activity.getString(stringId),
            title = activity.getString(StringIds.errorDialogTitle),
            positiveButtonText = activity.getString(StringIds.errorDialogButton),
        ) { fetchUri() }
            .apply { setOnDismissListener { dialog = null } }
    }

    private fun showDialogTerms() {
        val item1 = Resource(activity.getString(StringIds.termsItemTitle), activity.getString(StringIds.termsItemText))
        // The content is one group holding the single terms item, followed by an Empty entry.
        val content = listOf(ServiceItems.Group(listOf(item1)), ServiceItems.Empty)
        // The terms screen is wrapped in a NestedNavigator with the terms layout and added as a
        // child of this node, not reached through a route.
        ServiceScreen(activity.getString(StringIds.termsScreenTitle), content, ScreenInfoHelper.ScreenInfo.IDEAL)
            .let { addChild(NestedNavigator.create(it, LayoutIds3.termsLayout)) }
    }

    override fun setBackAction(action: () -> Unit) {
        // The back action runs only if the dialog callback reports success. cancellable lets the
        // user dismiss the dialog without running it.
        activity.createConfirmDialog(LayoutIds3.confirmDialogLayout, activity.getString(StringIds.confirmDialogMessage), { success -> if (success) action() },
            activity.getString(StringIds.confirmDialogButton), cancellable = true)
    }

    private fun navigateIfSignedIn() {
        // When the settings are cross-channel, the user goes to OtherRoute. Otherwise the stored
        // URI is fetched.
        if (settings.isCrossChannel) navigateToAppsGallery() else fetchUri()
    }

    override fun handleUri(uri: URI?) {
        // With a null argument, the setter keeps any earlier URI, so that URI is opened again. If
        // no URI was ever set, the screen detaches.
        pendingUri = uri
        fetchUri()
    }

    private fun openApp(uri: URI?, metadata: ScheduleRecord?) {
        // The URI is only stored here. It is opened later through fetchUri, for example from
        // onSuccess or reload.
        pendingUri = uri
        val route = IdealConfirmationRoute
        // A null metadata value gives confirmation arguments holding null.
        val destination = IdealConfirmationRoute.IdealConfirmationArgs(metadata?.toDto())
        registerAction(route, NavigationGuard.RouteMatchGuard(this::getNavController))
        (getNavControllerOrNull())?.let { nav -> nav.navigateTo(this, route, destination) }
    }
    private fun navigateToAbout() {
        val route = ThirdRoute
        registerAction(route, NavigationGuard.RouteMatchGuard(this::getNavController))
        (getNavControllerOrNull())?.let { nav -> nav.navigateTo(this, route) }
    }
    override fun openItem(item: String) {
        label = item
    }

    override fun navigateToLogin() = showDialogTerms()

    // Both error callbacks show the same dialog with different messages, and in both its button
    // retries fetchUri.
    override fun navigateToApplicant() = createError(StringIds.errorMessage)

    override fun navigateToBindingPerson() = createError(StringIds.failureMessage)

    // Right after attaching to the host, the screen navigates to SecondScreenRoute, so that route
    // is the first destination it shows.
    override fun attach(host: NavigationHost) {
        super.attach(host)
        val route = SecondScreenRoute
        registerAction(route, NavigationGuard.RouteMatchGuard(this::getNavController))
        (getNavControllerOrNull())?.let { nav -> nav.navigateTo(this, route) }
    }

    override fun downloadTo(uri: URI?, metadata: ScheduleRecord) = openApp(uri, metadata)

    override fun close() = navigateToAbout()

    override fun onSuccess() = navigateIfSignedIn()

    override fun showPages(items: List<BankAccount2>) = navigateToBankListFromCache(items)

    // The cast is unchecked. createModel chooses by isAssignableFrom, and the first matching
    // branch wins.
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = createModel(modelClass) as T

    @Suppress("UNCHECKED_CAST")
    private fun createModel(modelClass: Class<*>): ViewModel = when {
        // This branch matches when the requested class is BaseViewModel or one of its supertypes.
        // Because it is checked first, such requests receive an ItemViewModel.
        modelClass.isAssignableFrom(BaseViewModel::class.java) ->
            ItemViewModel(this, settings, BiometricAuthenticator(this::getActivity), BiometricStatusChecker(activity))
        modelClass.isAssignableFrom(DetailViewModel::class.java) -> DetailViewModel(this, label)
        modelClass.isAssignableFrom(PaymentViewModel::class.java) -> PaymentViewModel(this, label)
        // A class that matches no branch throws IllegalArgumentException, with its simple name
        // appended to a looked-up message.
        modelClass.isAssignableFrom(AccountsViewModel::class.java) -> AccountsViewModel(this)
        else -> throw IllegalArgumentException(StringLookup.lookup(49379) + modelClass.simpleName)
    }
}
