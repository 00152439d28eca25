/*
 * Runs a legal-representative flow as a navigation node: it builds the flow's view models and
 * handles their callbacks by moving between routes. On attach it binds a deep-link presenter to
 * itself and registers a back guard for the start route. It then navigates to that route, which is
 * ListRoute for LEGAL_REPRESENTEE and ReportRoute for any other role. Each view model is created
 * with this object as its listener, so their events come back here and drive navController. Ending
 * the flow pops the back stack and detaches the node.
 */
package app.legal

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.base.BaseScreen
import app.dialog5.RedirectUriBuilder
import app.model13.RepresenteeType
import app.nav.screens.AppNavGraph.Route.DetailRoute
import app.nav.screens.AppNavGraph.Route.DeviceRoute
import app.nav.screens.AppNavGraph.Route.ListRoute
import app.nav.screens.AppNavGraph.Route.ReportRoute
import app.nav.screens.AppNavGraph.Route.SummaryRoute
import app.navigation.base.NavRoute
import app.navigation13.isCurrentRoute
import app.navigation13.navigate
import app.navigation13.navigateOnce
import app.rationale.BasePresenter
import app.screen.ScreenInfoHelper
import app.search5.ActionViewModel
import app.search5.BaseFormController
import app.search5.ProfileFormPresenter
import app.search5.ProfileFormViewModel
import app.search5.SearchViewModel
import app.search5.ShareViewModel
import app.strings.bk_2
import messages2.SealedMessage
import java.net.URI

/** Coordinates the legal-representative flow: creates its view models and navigates between its screens. */
class LegalFlowFactory(
    private val activity: Activity,
    private val userRole: RepresenteeType,
    private val caseId: String,
    private val accountId: String,
) : ScreenNode(), BackHandler, BaseScreen.BaseHost, SearchViewModel.Callbacks, ProfileFormViewModel.ViewModelListener, ProfileFormPresenter.DoneListener, ActionViewModel.ActionListener, ShareViewModel.ShareActions {

    /**
     * When no nav controller is attached, nothing happens, and the same holds for the other
     * navigating callbacks.
     */
    override fun navigateNext() {
        navController?.also {
            it.navigate(this, DetailRoute.instance)
        }
    }

    override fun applyEvent(event: SealedMessage.DeviceInfoMessage) {
        navController?.also {
            // Device info opens DeviceRoute only while ReportRoute is the current screen. Events
            // that arrive on any other screen are dropped, and the event itself travels as the
            // route arguments.
            if (it.isCurrentRoute(ReportRoute.instance))
                navController?.navigate(this, DeviceRoute.instance, DeviceRoute.DeviceRouteArgs(event))
        }
    }

    override fun showError() {
        navController?.also {
            it.navigate(this, SummaryRoute.instance)
        }
    }

    /**
     * Receives openUri and openScreen calls. Its view is set to this node during attach.
     */
    private val deepLinkHandler = BasePresenter()

    /**
     * Holds the route-bound back actions. The guard that attach registers is stored here.
     */
    private val backHandler = BackPressHandler()
    override fun onBackPressed(callback: OnBackPressedCallback) = backHandler.onBackPressed(callback)
    override fun registerAction(route: NavRoute, action: BackCallback) = backHandler.registerAction(route, action)
    override fun openUri(uri: URI?) = deepLinkHandler.openUri(uri)

    override fun onViewModelDestroyed(viewModel: ViewModel) {
        // The flow ends when the search screen closes for a role other than LEGAL_REPRESENTEE, and
        // whenever the share screen closes. For LEGAL_REPRESENTEE, a closing SearchViewModel falls
        // through and only pops one screen, as any other view model does.
        if (viewModel is SearchViewModel && userRole != RepresenteeType.LEGAL_REPRESENTEE)
            onDone()
        else if (viewModel is ShareViewModel)
            onDone()
        else
            navController?.popBackStack()
    }

    fun attachLegalHandler(node: ScreenNode) {
        deepLinkHandler.setView(node)
    }

    override fun openScreen(screenType: Int, screens: List<*>, screenFunc: ScreenInfoHelper.ScreenInfo, predicate: List<*>?) =
        deepLinkHandler.openScreen(screenType, screens, screenFunc, predicate)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(type: Class<T>): T = when {
        // isAssignableFrom matches when the requested type is the listed class or one of its
        // supertypes. The branches are tried in order and the first match wins. Types that match
        // nothing go to ScreenNode's own factory.
        type.isAssignableFrom(SearchViewModel::class.java) ->
            SearchViewModel(
                this,
                userRole,
                accountId,
                caseId,
                redirectUriBuilder = RedirectUriBuilder(activity)
            )
        // A request for BaseFormController, or for a supertype of it, yields a
        // ProfileFormPresenter.
        type.isAssignableFrom(BaseFormController::class.java) -> ProfileFormPresenter(this, userRole)
        type.isAssignableFrom(ActionViewModel::class.java) -> ActionViewModel(this, userRole, accountId)
        else -> super.create(type)
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(type: Class<T>, extras: CreationExtras): T = when {
        type.isAssignableFrom(ProfileFormViewModel::class.java) -> {
            // A missing extra throws IllegalArgumentException, and a value that is not a String
            // fails the cast.
            val role = requireNotNull(extras[ProfileFormViewModel.EXTRAS_KEY]) { bk_2.a(22977) } as String
            ProfileFormViewModel(this, role, userRole, context = RedirectUriBuilder(activity))
        }
        // Types not matched here fall back to the one-argument create, so extras are ignored for
        // them.
        type.isAssignableFrom(ShareViewModel::class.java) ->
            ShareViewModel(this, accountId, uriBuilder = RedirectUriBuilder(activity))
        else -> create(type)
    } as T

    override fun attach(navHost: NavigationHost?) {
        super.attach(navHost)
        attachLegalHandler(this)
        val route = if (userRole == RepresenteeType.LEGAL_REPRESENTEE) ListRoute.instance else ReportRoute.instance
        // The guard receives requireNavController as a function reference, so the controller is
        // looked up only when the guard runs.
        registerAction(route, NavigationGuard.PopAndNotifyGuard(::requireNavController, this))
        navController?.also {
            it.navigateOnce(this, route)
        }
    }

    override fun onDone() {
        // The pop happens before detach, while the node still holds its controller.
        navController?.popBackStack()
        detach()
    }

    override fun onAttach(viewModel: ViewModel) {
        // Attaching the share view model sends the flow to ReportRoute. Other view models cause no
        // navigation.
        if (viewModel is ShareViewModel)
            navController?.also {
                it.navigateOnce(this, ReportRoute.instance)
            }
    }
}
