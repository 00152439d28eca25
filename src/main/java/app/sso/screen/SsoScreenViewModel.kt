/*
 * Builds and routes a flow of three view models: a recipient list, a transfer and a remove screen.
 * attach registers a back guard on FirstRoute and navigates there. When RecipientListViewModel
 * reports a value, that value is kept as the CustomerProfile and SecondRoute opens.
 * TransferViewModel and RemoveViewModel are built from that profile, so the profile must be
 * reported before either is requested. Their outcomes are written into FirstRoute's saved state
 * before the stack pops or ThirdRoute opens, and back presses go to a BackPressHandler.
 */
package app.sso.screen

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.config.ResourceLabelFactory
import app.navigation.base.NavRoute
import app.navigation22.AppNavGraph.NavRoute.FirstRoute
import app.navigation22.AppNavGraph.NavRoute.SecondRoute
import app.navigation22.AppNavGraph.NavRoute.ThirdRoute
import app.navigation13.NavigationUtils
import app.party.CustomerProfile
import app.strings.StringLookup
import app.transfer.RecipientListViewModel
import app.transfer.RemoveViewModel
import app.transfer.TransferViewModel

class SsoScreenViewModel(
    private val activity: Activity,
    private val refresher: Refreshable
) : ScreenNode(), BackHandler,
    RecipientListViewModel.RecipientListRouter,
    RemoveViewModel.RemoveRouter,
    TransferViewModel.TransferRouter {

    private val strings = ResourceLabelFactory.buildLabel(activity.resources)
    /**
     * Stays null until RecipientListViewModel reports a value, and createModel refuses the
     * transfer and remove models while it is null.
     */
    private var authRequest: CustomerProfile? = null

    private val delegate = BackPressHandler()

    /**
     * Writes into the saved state of the FirstRoute entry so that screen can read the result after
     * the pop, and writes nothing when there is no nav controller.
     */
    private fun setBackStackResult(key: String, value: String) {
        navControllerOrNull?.getBackStackEntry(FirstRoute.instance.route)?.savedStateHandle?.set(key, value)
    }

    fun interface Refreshable {
        fun refresh()
    }

    override fun onConfirmed(amount: String) {
        setBackStackResult(StringLookup.get(5923), amount)
        navControllerOrNull?.popBackStack()
    }

    /**
     * The reason is stored before navigating, so it is already in FirstRoute's saved state when
     * ThirdRoute opens.
     */
    override fun onRejected(reason: String) {
        setBackStackResult(StringLookup.get(5925), reason)
        navControllerOrNull?.let {
            NavigationUtils.navigateTo(it, this, ThirdRoute.instance, null) {
                popUpTo(FirstRoute.instance.route)
            }
        }
    }

    override fun onBackPressed(callback: OnBackPressedCallback) {
        delegate.onBackPressed(callback)
    }

    override fun registerAction(route: NavRoute, callback: BackCallback) {
        delegate.registerAction(route, callback)
    }

    /**
     * Only the transfer and remove models pop the stack when destroyed, and any other view model
     * is ignored.
     */
    override fun onViewModelDestroyed(viewModel: ViewModel) {
        when (viewModel) {
            is TransferViewModel, is RemoveViewModel -> {
                navControllerOrNull?.popBackStack()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = createModel(modelClass) as T

    private fun createModel(modelClass: Class<*>): ViewModel {
        return when {
            // isAssignableFrom matches the requested class or any supertype of the listed one, so
            // a request for ViewModel itself lands in this first branch and yields a
            // RecipientListViewModel.
            modelClass.isAssignableFrom(RecipientListViewModel::class.java) -> {
                // The saved-state handle is taken from whichever entry is current at the moment
                // the factory runs.
                RecipientListViewModel(
                    router = this,
                    savedState = navControllerOrNull?.currentBackStackEntry?.savedStateHandle,
                    accountConfig = strings
                )
            }
            modelClass.isAssignableFrom(TransferViewModel::class.java) -> {
                val request = authRequest ?: throw IllegalArgumentException(StringLookup.get(5931))
                TransferViewModel(
                    router = this,
                    profile = request,
                    accountConfig = strings
                )
            }
            modelClass.isAssignableFrom(RemoveViewModel::class.java) -> {
                val request = authRequest ?: throw IllegalArgumentException(StringLookup.get(5931))
                RemoveViewModel(
                    router = this,
                    profile = request
                )
            }
            else -> throw IllegalArgumentException(StringLookup.get(5932) + modelClass.simpleName)
        }
    }

    override fun reload() {
        // Refresh runs before detach, while this node is still attached.
        refresher.refresh()
        detach()
    }

    override fun onValueChanged(viewModel: ViewModel, value: Any?) {
        when (viewModel) {
            is RecipientListViewModel -> {
                // The cast throws if the value is null or is not a CustomerProfile.
                authRequest = value as CustomerProfile
                navControllerOrNull?.let {
                    NavigationUtils.navigate(it, this, SecondRoute.instance)
                }
            }
        }
    }

    override fun attach(navController: NavigationHost?) {
        super.attach(navController)

        val root = FirstRoute.instance
        // The guard gets a reference to the navController property rather than its current value,
        // plus reload as its callback.
        registerAction(root, NavigationGuard.PopIfRouteGuard(this::navController, ::reload))
        navControllerOrNull?.let {
            NavigationUtils.navigate(it, this, root)
        }
    }
}
