/*
 * Runs the top screen of the account flow: it hosts the summary, postcode search and info view
 * models, creates them as their factory and starts the child screens they ask for. Child results
 * come back in onChildDismissed and go to dispatchState, which opens a ScreenController,
 * ConfigurableFlowFragment or ScannerNavigator child. Any other destination is passed up by
 * storing it in pendingResult and detaching. Failures reported by a ChildScreenDelegate child lead
 * to the Error or Status2 route.
 */
package app.navigation23

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.oauth.ApiResult
import app.oauth.IneligibilityReason
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import basescreen.BaseScreen
import app.flow.base.ConfigurableFlowFragment
import app.navigation14.ScreenController
import app.data2.Destination
import app.device.createDeviceInfo
import app.instruction.Instruction
import app.navigation20.AccountNavGraph
import app.navigation.base.NavRoute
import app.rationale.BasePresenter
import app.dialog5.RedirectUriBuilder
import app.scanner.ui.ScannerNavigator
import app.screen.ScreenInfoHelper
import app.onboarding2.PostcodeSearchViewModel
import app.banking.session.NavigationHost
import app.banking.session.NestedNavigator
import app.banking.session.ResultHolder
import app.banking.session.ScreenNode
import app.strings.StringLookup
import app.summary.flow.InfoViewModel
import app.summary.flow.SummaryPresenter
import app.summary.flow.SummaryViewModel
import app.navigation13.navigateTo
import app.navigation13.popBackStackTo
import analytics.screens.VerificationTracker
import java.net.URI

class MainScreenDelegate(private val activity: Activity) :
    ScreenNode(),
    SummaryViewModel.SummaryHost,
    SummaryPresenter.SummaryView,
    ChildScreenDelegate.ChildScreenListener,
    PostcodeSearchViewModel.SearchHost,
    InfoViewModel.InfoHost,
    ResultHolder,
    BaseScreen.BaseHost,
    BackHandler {

    private val backPressHandler = BackPressHandler()
    /**
     * Set only through applyState or setPendingResult, and read by this node's own parent once it
     * detaches.
     */
    private var pendingResult: Destination? = null

    override fun getPendingResult(): Destination? = pendingResult

    override fun setPendingResult(result: Destination?) {
        pendingResult = result
    }

    private val navigationHandler = BasePresenter()

    override fun attach(host: NavigationHost?) {
        super.attach(host)
        // Same start as ChildScreenDelegate: bind the presenter, guard the Overview route's back
        // press, then navigate there if a nav controller exists.
        attachChild(this)
        val route = AccountNavGraph.Route.Overview
        registerObserver(route, NavigationGuard.PopAndNotifyGuard(this::navController, this))
        navControllerOrNull?.let { it.navigateTo(this, route) }
    }

    /**
     * The destination is set before detach so the parent's onChildDismissed can still read
     * pendingResult.
     */
    private fun applyState(destination: Destination)  {
        pendingResult = destination
        detach()
    }

    // Picks up a result left behind by a closed child screen.
    override fun onChildDismissed(child: ScreenNode) {
        // For example, after ChildScreenDelegate.openDetail the child holds AccessCode with the
        // chosen product id, so a ScreenController for that product is added. Children that aren't
        // ResultHolders, or that hold null, add nothing.
        super.onChildDismissed(child)
        (child as? ResultHolder)?.pendingResult?.let {
            dispatchState(it)
        }
    }

    private fun dispatchState(destination: Destination) {
        // AccessCode, Retry and Contract each open a new child under this node and keep it
        // attached, while every other destination ends this node.
        when (destination) {
            is Destination.AccessCode -> addChild(ScreenController(activity,
                                                                  destination.accessCodeUserFlow,
                                                                  destination.isLoggedInUser,
                                                                  destination.selectedProductId))
            is Destination.Retry -> addChild(ConfigurableFlowFragment(destination.isLoggedInUser,
                                                                      destination.isRetry, destination
                                                                          .appBindingInstruction))

            is Destination.Contract -> addChild(
                ScannerNavigator(activity, destination.newContract))

            else -> applyState(destination)
        }
    }

    override fun showInfo() {
        // This node is the child's listener, so the child's failures arrive in onNavigationError
        // and its result in onChildDismissed.
        val childScreen = ChildScreenDelegate(activity, this)
        addChild(childScreen)
    }

    override fun navigateInfo() {
         // Goes through dispatchState directly, so a ConfigurableFlowFragment child is added
         // without waiting for a dismissal.
         dispatchState(Destination.Retry(false, true))
        }

    override fun onNavigationError(failure: ApiResult.Failure) {
        // Only FULL_BINDING_REQUIRED shows the Error route with the failure's detail; any other
        // reason shows Status2 with the whole failure.
        if (failure.reason == IneligibilityReason.FULL_BINDING_REQUIRED) {
            navControllerOrNull?.let {
                it.navigateTo(
                    this,
                    AccountNavGraph.Route.Error,
                    AccountNavGraph.Route.Error.ErrorArgs(failure.detail),
                )
            }
        } else {
            navControllerOrNull?.let {
                it.navigateTo(
                    this,
                    AccountNavGraph.Route.Status2,
                    AccountNavGraph.Route.Status2.StatusArgs(failure)
                )
            }
        }
    }

    override fun addBackPressCallback(backPressedCallback: OnBackPressedCallback) {
        backPressHandler.onBackPressed(backPressedCallback)
    }

    override fun onItemSelected(instruction: Instruction, title: String) {
        val nestedNavigator = ScreenController(activity,
                                               instruction)
        // The ScreenController is wrapped by NestedNavigator's create extension, and the wrapped
        // screen is the child that gets added.
        val nestedScreen = with(NestedNavigator) { nestedNavigator.create() }
        addChild(nestedScreen)
    }

    override fun registerObserver(route: NavRoute, callback: BackCallback) {
        backPressHandler.registerAction(route, callback)
    }

    override fun navigateNext() {

        navControllerOrNull?.let {
            it.popBackStackTo(
                AccountNavGraph.Route.Overview,
                false)
        }
    }

    override fun showNext() {
        navControllerOrNull?.let {
            it.navigateTo(
                this,
                AccountNavGraph.Route.Details)
        }
    }

    override fun onViewModelDestroyed(viewModel: ViewModel) {
        // Only the end of SummaryViewModel closes this node; the others just pop one entry.
        navControllerOrNull?.popBackStack()
        if (viewModel is SummaryViewModel) {
            detach()
        }
    }

    override fun onItemsChanged(
        titleRes: Int,
        items: List<*>,
        screenInfo: ScreenInfoHelper.ScreenInfo,
        actions: List<*>?
    ) {
        navigationHandler.onItemsChanged(titleRes, items, screenInfo, actions)
    }

    override fun openUri(uri: URI?) {
        navigationHandler.openUri(uri)
    }

    /**
     * Each view model gets this node as its host. The search view model also gets device info
     * built from the activity and has fullMatch turned off. Unknown classes throw
     * IllegalArgumentException naming the class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(SummaryViewModel::class.java) -> {
               SummaryViewModel(this)
            }
            modelClass.isAssignableFrom(PostcodeSearchViewModel::class.java) -> {
                val deviceInfo = createDeviceInfo(activity)
                val builder = RedirectUriBuilder(activity)
                PostcodeSearchViewModel(repository = deviceInfo,
                                        host = this,
                                        fullMatch = false,
                                        uriBuilder = builder)
            }

            modelClass.isAssignableFrom(SummaryPresenter::class.java) -> {
                val uriBuilder = RedirectUriBuilder(activity)
                SummaryPresenter(this, uriBuilder)
            }
            modelClass.isAssignableFrom(InfoViewModel::class.java) -> {
                InfoViewModel(this)
            }

            else -> throw IllegalArgumentException(StringLookup.get(47668) +
                    modelClass.simpleName
                           )
        } as T
    }

    override fun onNavigateBack() {
        // Only reports to VerificationTracker; no navigation happens here.
        VerificationTracker.trackInfoButtonClick()
    }

    override fun onInputComplete() {
        VerificationTracker.trackKeyboardCodeEntered()
    }

    /**
     * Makes the presenter render through the given node; attach passes this node.
     */
    fun attachChild(child: ScreenNode) {
        navigationHandler.setView(child)
    }
}
