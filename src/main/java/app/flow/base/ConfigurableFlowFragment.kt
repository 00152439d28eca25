/*
 * Extends the base flow with a logged-in instruction and four more view models, and picks the
 * first screen from isFirstStep and the customer's email flag. Its factory builds ConfirmViewModel
 * only when the customer details carry a name and LoadingViewModel only when they carry an access
 * code; anything else goes to the base factory. onAttach then routes each model: confirm and
 * detail go to the edit destination and loading goes home. A status model opens a
 * FileChooserDelegate child unless this is the first step, and a dialog model ends the flow with
 * an Idle result. Exiting the FileChooserDelegate detaches it and launches the identity flow.
 */
package app.flow.base

import androidx.lifecycle.ViewModel
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.NestedNavigator
import app.banking.session.ScreenNode
import app.data2.Destination
import app.device.createDeviceInfo
import app.flow14.ActivityModelFactory
import app.instruction.Instruction
import app.nav.AppNavGraph
import app.navigation13.NavigationUtils
import app.strings.LayoutIds
import app.strings.StringDecoder
import booking.CustomerDetails
import detail.ConfirmViewModel
import detail.DetailViewModel
import detail.DialogViewModel
import detail.LoadingViewModel
import detail.StatusViewModel
import app.filepicker.FileChooserDelegate
import identity.verification.IdentityFlowFragment
import state2.DualFlowModel

class ConfigurableFlowFragment(
    private val isFirstStep: Boolean,
    showBack: Boolean = false,
    private val config: CustomerDetails?,
): BaseFlowFragment(
    Instruction.LoggedInInstruction(isFirstStep), showBack
), ConfirmViewModel.ConfirmNavigator,
    LoadingViewModel.LoadingView,
    DetailViewModel.Navigator2,
    DialogViewModel.DialogView,
    FileChooserDelegate.ExitCallback {

    /**
     * Holds the FileChooserDelegate added by navigateToChild so onExit can detach it. It stays
     * null until then, so an onExit before that point only launches the flow.
     */
    private var childHost: FileChooserDelegate? = null

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = createModel(modelClass) as T

    @Suppress("UNCHECKED_CAST")
    private fun createModel(modelClass: Class<*>): ViewModel {
        return when {
            // A null config or a null informalCustomerName fails requireNotNull with
            // IllegalArgumentException, and no model is built.
            modelClass.isAssignableFrom(ConfirmViewModel::class.java) -> requireNotNull(config?.informalCustomerName) { StringDecoder.decode(11828) }
                .let { ConfirmViewModel(this, itemId = it) }

            modelClass.isAssignableFrom(DetailViewModel::class.java) -> DetailViewModel(this)
            modelClass.isAssignableFrom(DialogViewModel::class.java) -> DialogViewModel(this)
            // Device info from the activity becomes the repository, and the access code must be
            // non-null just as the name must be above.
            modelClass.isAssignableFrom(LoadingViewModel::class.java) -> activity.createDeviceInfo()
                .let { accountProvider -> requireNotNull(config?.accessCode) { StringDecoder.decode(11828) }
                    .let { accessCode ->
                        LoadingViewModel(
                            repository = accountProvider,
                            parent = this,
                            bindingId = accessCode,
                            source = DualFlowModel()
                        ) } }
            else -> super.create(modelClass as Class<ViewModel>)
        }
    }

    override fun attach(host: NavigationHost?) {
        super.attach(host)
        // Example: with isFirstStep false and hasEmail false, this picks DetailDestination. A null
        // hasEmail or a null config compares unequal to false and falls through to
        // HomeDestination.
        val destination = when {
            isFirstStep -> AppNavGraph.Destination.ProfileDestination.instance
            config?.hasEmail == false -> AppNavGraph.Destination.DetailDestination.instance
            else -> AppNavGraph.Destination.HomeDestination.instance
        }
        // The chosen destination is registered as a back action, guarded by a RouteMatchGuard that
        // reads navController, before any navigation happens.
        registerBackAction(destination, NavigationGuard.RouteMatchGuard(::navController))
        // Navigation is skipped when no nav controller exists yet, but the back action above is
        // still registered.
        navControllerOrNull?.let { nc ->
            NavigationUtils.navigateToRoute(nc, this, destination)
        }
    }

    override fun onExit() {
        childHost?.detach()
        launchFlow()
    }

    private fun navigateToChild() {
        val chooser = ActivityModelFactory.createFlow(this, activity)
        addChild(NestedNavigator.bind(chooser, LayoutIds.flowContainer))
        childHost = chooser
    }

    override fun handleResult(child: ScreenNode) {
        // On the first step, a finished identity flow moves to settings instead of finishing or
        // pushing the info screen; every other case keeps the base rules.
        if (child is IdentityFlowFragment && isFirstStep) {
            navControllerOrNull?.let {
                NavigationUtils.navigateToDestination(it, this, AppNavGraph.Destination.SettingsDestination.instance)
            }
            return
        }
        super.handleResult(child)
    }

    override fun onAttach(model: ViewModel) {
        when {
            model is ConfirmViewModel
                    || model is DetailViewModel -> navControllerOrNull?.let {
                NavigationUtils.navigateToDestination(it, this, AppNavGraph.Destination.EditDestination.instance) }
            model is LoadingViewModel -> navControllerOrNull?.let {
                NavigationUtils.navigateToDestination(it, this, AppNavGraph.Destination.HomeDestination.instance) }
            // Order matters here: a StatusViewModel on the first step falls to the else branch,
            // where the base class launches the identity flow directly.
            model is StatusViewModel && !isFirstStep -> navigateToChild()
            model is DialogViewModel -> {
                // Idle is stored before detach so the parent finds it when this node is dismissed.
                pendingResult = Destination.Idle
                detach()
            }
            else -> super.onAttach(model)
        }
    }
}
