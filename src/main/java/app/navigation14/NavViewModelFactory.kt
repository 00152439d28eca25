/*
 * Acts as a screen node that builds the view models for its flow, holds their pending result,
 * routes back presses and serves as the callback target for those same view models. On attach it
 * binds its navigator, registers a back guard for the search route and then navigates there.
 * create gives AccessCodeScreen a read-only view of the message flow, so text passed to
 * showMessage reaches that screen. showForm and logEvent end the flow by storing a Destination as
 * the pending result and then detaching.
 */
package app.navigation14

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.ResultHolder
import app.banking.session.ScreenNode
import app.blocking.BlockingMonitor.BaseHost
import app.consent.CacheRecord
import app.data2.Destination
import app.data3.SearchRepository
import app.dialog5.RedirectUriBuilder
import app.instruction.Instruction
import app.navigation.base.NavRoute
import app.navigation.screens.AppNavGraph
import app.navigation13.findGraph
import app.navigation13.navigateToRoute
import app.rationale.BasePresenter
import app.screen.ScreenInfoHelper.ScreenInfo
import app.viewmodels.AccessCodeScreen
import app.viewmodels.AccessCodeScreen.NavigationCallback
import app.viewmodels.ChecklistViewModel
import app.viewmodels.ChecklistViewModel.Listener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import model3.AccountEvent
import java.net.URI

class NavViewModelFactory(
    private val activity: Activity,
    private val screenRoute: CacheRecord.SessionInfo,
    private val navigationArgs: Instruction
) : ScreenNode(), ResultHolder, BackHandler, BaseHost, NavigationCallback, Listener {

    /**
     * Stores the callbacks passed to addBackPressedCallback and registerHandler, including the
     * route guard added in attach.
     */
    private val backPressHandler = BackPressHandler()

    /**
     * Serves navigate and showServiceScreen; it is bound to this node in attach through
     * bindController.
     */
    private val navigator = BasePresenter()

    /**
     * Latest message from showMessage; it stays null until the first message arrives.
     */
    private val mutableStateFlow = MutableStateFlow<String?>(null)
    private val stateFlow: StateFlow<String?> = mutableStateFlow
    /**
     * Pending result, null until showForm or logEvent stores one.
     */
    private var state: Destination? = null

    /**
     * A ClearInstruction stores Idle and detaches at once; any other instruction stores
     * BiometricPrompt2 and detaches inside an action run on the graph found from this node.
     */
    override fun showForm() {
        if (navigationArgs is Instruction.ClearInstruction) {
            setPendingResult(Destination.Idle)
            detach()
        } else {
            findGraph(this).runAction {
                setPendingResult(Destination.BiometricPrompt2())
                detach()
            }
        }
    }

    override fun setPendingResult(destination: Destination?) {
        state = destination
    }

    override fun getPendingResult(): Destination? {
        return state
    }

    override fun addBackPressedCallback(callback: OnBackPressedCallback) {
        backPressHandler.onBackPressed(callback)
    }

    override fun registerHandler(route: NavRoute, callback: BackCallback) {
        backPressHandler.registerAction(route, callback)
    }

    override fun navigate(uri: URI?) = navigator.navigate(uri)

    /**
     * Pops the back stack when a view model is destroyed; run with an empty block turns the
     * Boolean result into Unit, and nothing happens when there is no controller.
     */
    override fun onViewModelDestroyed(viewModel: ViewModel) = navControllerOrNull?.popBackStack().run { }

    override fun showServiceScreen(event: Int, screen: List<Any>, layer: ScreenInfo, deviceInfo: List<Any>?) = navigator.showServiceScreen(event, screen, layer, deviceInfo)

    /**
     * Uses isAssignableFrom to pick a view model; classes it does not know go to the base factory,
     * and the result is cast to T without a check.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(AccessCodeScreen::class.java) -> AccessCodeScreen(this, RedirectUriBuilder(activity), screenRoute, stateFlow, navigationArgs)
            modelClass.isAssignableFrom(ChecklistViewModel::class.java) -> ChecklistViewModel(this, SearchRepository())
            else -> super.create(modelClass)
        } as T
    }

    override fun logEvent(event: AccountEvent.ErrorEvent?) {
        // Only BLOCKED and BLOCKING_ERROR end the flow; null and every other event are ignored.
        if (event == AccountEvent.ErrorEvent.BLOCKED || event == AccountEvent.ErrorEvent.BLOCKING_ERROR) {
            findGraph(this).runAction {
                setPendingResult(Destination.BiometricPrompt2())
                detach()
            }
        }
    }

    override fun resendAccessCode() {
        // Does nothing when no controller is available.
        navControllerOrNull?.navigateToRoute(this, AppNavGraph.Destination.SettingsRoute)
    }

    override fun attach(navHost: NavigationHost?) {
        super.attach(navHost)
        bindController(this)
        // The guard is registered before navigating to SearchRoute, so it is already in place when
        // that route opens. The method reference reads the controller each time the guard runs,
        // not once here.
        registerHandler(
            AppNavGraph.Destination.SearchRoute, NavigationGuard.RouteMatchGuard(
                this::getNavController
            )
        )
        navControllerOrNull?.navigateToRoute(this, AppNavGraph.Destination.SearchRoute)
    }

    fun bindController(screenNode: ScreenNode) {
        navigator.attach(screenNode)
    }

    override fun showMessage(message: String) {
        // StateFlow drops a value equal to the current one, so sending the same message twice in a
        // row emits only once.
        mutableStateFlow.value = message
    }
}
