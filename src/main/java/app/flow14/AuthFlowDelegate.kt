/*
 * Runs one sign-in flow as a screen node: it creates the view models for its routes and moves
 * between routes in response to their callbacks. On attach it registers itself as the view of a
 * BasePresenter router, binds a pop-and-notify guard to SecondRoute and navigates there. After
 * that, onResult, onAttach, onViewModelDestroyed and onChildDismissed either navigate, add child
 * nodes or dismiss the delegate. The config field set by onResult must be non-null before a
 * PollingViewModel is created. The state field holds the Destination that a parent reads through
 * getPendingResult after this node is dismissed.
 */
package app.flow14

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import auth.Tag
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.data2.Destination
import app.device.createDeviceInfo
import app.search5.BaseFormController
import app.strings.bk_2
import app.navigation3.HomeNavGraph
import ui.host.NavHostActivityDelegate
import java.net.URI
import messages2.LabeledDuration
import app.message.Message2
import navigation.navigateReplacing
import navigation.navigateTo
import navigation.popBackStackTo
import polling.ChannelStore as FlagViewModel
import polling.Caption as PollingViewModel
import app.polling.SelectionItem
import app.polling.SelectionViewModel
import app.polling.StatusLookup
import app.rationale.BasePresenter
import app.dialog5.RedirectUriBuilder
import app.navigation21.AppNavGraph
import app.screen.ScreenInfoHelper
import screens.BaseScreen
import app.banking.session.NavigationHost
import app.banking.session.ResultHolder
import app.banking.session.ScreenNode
import app.auth5.SignInRequest
import app.tallalin.ActivityStateWatcher
import app.network6.SyncRepository

/**
 * The enabled flag is passed unchanged to the FlagViewModel, PollingViewModel, SelectionItem and
 * SelectionViewModel built in create.
 */
internal class AuthFlowDelegate (
    private val activity: ComponentActivity,
    private val enabled: Boolean = false, private val uiHost: ActivityStateWatcher = ActivityStateWatcher(activity)
) : ScreenNode(),
    ResultHolder,
    BackHandler by BackPressHandler(),
    FlagViewModel.Host,
    SelectionItem.Listener,
    StatusLookup.ResultCallback,
    PollingViewModel.View2,
    SelectionViewModel.Listener,
    BaseScreen.BaseHost {

    /**
     * Pending result for the parent; it is set to BiometricPrompt2 just before dismissal when a
     * selection model attaches.
     */
    private var state: Destination? = null
    /**
     * Set only by onResult; create fails through requireNotNull if a PollingViewModel is requested
     * while this is still null.
     */
    private var config: LabeledDuration? = null

    override fun navigateStart() {
        getNavControllerOrNull()?.navigateTo(this, AppNavGraph.Route.ThirdRoute)
    }

    /**
     * Wraps the url in a Tag and adds a NavHostActivityDelegate child; when that child is
     * dismissed, onChildDismissed replaces the current route with FourthRoute.
     */
    override fun openUrl(url: String) {
        addChild(NavHostActivityDelegate(activity, Message2.Typed.Packet(SyncRepository(activity), Tag(url))))
    }

    override fun onCancel() {
        getNavControllerOrNull()?.popBackStack()
    }

    /**
     * The result is stored before navigating, so a PollingViewModel created after this point
     * passes the requireNotNull check in create.
     */
    override fun onResult(result: LabeledDuration) {
        config = result
        getNavControllerOrNull()?.navigateTo(this, AppNavGraph.Route.FirstRoute)
    }

    // Opens the system details screen of this app
    override fun onRetry() {
        activity.startActivity(
            Intent().apply {
                action = bk_2.a(50157)
                data = Uri.fromParts(bk_2.a(50158), activity.packageName, null)
            }
        )
    }

    override fun onChildDismissed(child: ScreenNode) {
        super.onChildDismissed(child)
        if(child is NavHostActivityDelegate) getNavControllerOrNull()?.navigateReplacing(this, AppNavGraph.Route.FourthRoute)
    }

    /**
     * Makes the node the view of intentRouter, which handles every handleUri and forwardAction
     * call.
     */
    fun attachChild(child: ScreenNode) {
        intentRouter.setView(child)
    }

    override fun setPendingResult(result: Destination?) {
        state = result
    }

    override fun getPendingResult(): Destination? = state

    /**
     * super.attach runs first, the router gets its view next, and the guard is bound to
     * SecondRoute before navigating to it.
     */
    override fun attach(host: NavigationHost) {
        super.attach(host)
        attachChild(this)
        val route = AppNavGraph.Route.SecondRoute
        bindEvent(route, NavigationGuard.PopAndNotifyGuard(this::getNavController, this))
        getNavControllerOrNull()?.navigateTo(this, route)
    }

    /**
     * A destroyed PollingViewModel pops back to SecondRoute and keeps it (inclusive is false). Any
     * other model pops one entry, and a FlagViewModel also dismisses the whole delegate.
     */
    override fun onViewModelDestroyed(viewModel: ViewModel) {
        when (viewModel) {
            is PollingViewModel -> getNavControllerOrNull()?.popBackStackTo(AppNavGraph.Route.SecondRoute, false)
            else -> {
                getNavControllerOrNull()?.popBackStack()
                if(viewModel is FlagViewModel) dismiss()
            }
        }
    }

    override fun onAttach(model: ViewModel) {
        when (model) {
            is FlagViewModel -> {
                // Only a true sign-in result navigates to HomeRoute; false leaves the current
                // route in place.
                uiHost.observeSignIn(SignInRequest.TokenRequest) { result ->
                    if (result) getNavControllerOrNull()?.navigateTo(this, HomeNavGraph.HomeRouteBase.HomeRoute)
                }
            }

            is SelectionItem, is SelectionViewModel -> {
                setPendingResult(Destination.BiometricPrompt2())
                dismiss()
            }
        }
    }

    /**
     * Branches are tested in order, and isAssignableFrom matches when the listed class is the
     * requested class or a subtype of it. A request for BaseFormController yields a SelectionItem,
     * and unmatched classes fall through to super.create.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(FlagViewModel::class.java) -> {
                FlagViewModel(this, enabled, RedirectUriBuilder(activity))
            }

            modelClass.isAssignableFrom(PollingViewModel::class.java) ->
                PollingViewModel(this, enabled, requireNotNull(config) { bk_2.a(50155) }, redirectUriBuilder = RedirectUriBuilder(activity))

            modelClass.isAssignableFrom(BaseFormController::class.java) -> SelectionItem(this, enabled)
            modelClass.isAssignableFrom(SelectionViewModel::class.java) -> SelectionViewModel(this, enabled)
            modelClass.isAssignableFrom(StatusLookup::class.java) -> StatusLookup(this, createDeviceInfo(activity))
            else -> super.create(modelClass)
        } as T
    }

    override fun handleUri(uri: URI?) {
        intentRouter.handleUri(uri)
    }

    override fun forwardAction(command: Int, parameters: List<Any?>, info: ScreenInfoHelper.ScreenInfo, callbacks: List<Any?>?) {
        intentRouter.forwardAction(command, parameters, info, callbacks)
    }

    /**
     * The initializer runs during construction, so the router exists before attach or any
     * delegated call reaches it.
     */
    private val intentRouter = BasePresenter()
}
