/*
 * Serves as the screen host: it builds the online and offline view models, routes back presses
 * through one BackPressHandler, and passes URI navigation and activity results to a
 * PermissionRationalePresenter. attach runs the base attach, registers this host with the
 * presenter, binds the home route to a guard and navigates home. create hands each model this
 * host, the ActionUiState and a fresh RedirectUriBuilder. Attaching an online model moves to the
 * detail route, and destroying an offline model pops the back stack.
 */
package app.screens3

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard.RouteMatchGuard
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.consent.CacheRecord.ActionUiState
import app.dialog5.RedirectUriBuilder
import app.host.HostScreen.BaseHost
import app.instruction.Instruction
import app.navigation.base.NavRoute
import app.navigation13.NavigationUtils
import app.navigation14.NavigationDependencies
import app.navigation15.ScreenRoutes
import app.rationale.PermissionRationalePresenter
import app.rationale.PermissionRationalePresenter.DialogStyle
import app.screen.ScreenInfoHelper.ScreenInfo
import app.strings.StringLookup
import ui.connectivity.OfflineViewModel
import ui.connectivity.OnlineViewModel
import java.net.URI

class ScreenViewModelFactory(
    private val activity: Activity,
    private val destination: Instruction,
    private val dependencies: ActionUiState,
    dependencies2: NavigationDependencies
) : BaseScreen(dependencies2), BackHandler, BaseHost, OnlineViewModel.OnlineActions, OfflineViewModel.OfflineActions {

    private val backPressDispatcher = BackPressHandler()
    /**
     * The first flag is true for every destination except ClearInstruction, and the presenter's
     * behaviour follows from it.
     */
    private val navigationHandler = PermissionRationalePresenter(
        destination !is Instruction.ClearInstruction,
        DialogStyle.default
    )


    /**
     * addBackCallback and setContent share one BackPressHandler, so callbacks and route bindings
     * live in the same dispatcher.
     */
    override fun addBackCallback(callback: OnBackPressedCallback) {
        backPressDispatcher.onBackPressed(callback)
    }

    override fun setContent(route: NavRoute, callback: BackCallback) {
        backPressDispatcher.registerAction(route, callback)
    }

    override fun navigate(uri: URI?) {
        navigationHandler.navigate(uri)
    }

    /**
     * Only offline models pop the back stack; any other model is ignored. Nothing happens when no
     * nav controller is available.
     */
    override fun onViewModelDestroyed(viewModel: ViewModel) {
        when (viewModel) {
            is OfflineViewModel -> {
                navControllerOrNull?.popBackStack()
            }
        }
    }

    override fun handleActivityResult(
        requestCode: Int,
        resultCode: List<*>,
        data: ScreenInfo,
        config: List<*>?
    ): Unit {
        navigationHandler.handleActivityResult(
            requestCode,
            resultCode,
            data,
            config
        )
    }

    override fun <T : ViewModel> create(
        modelClass: Class<T>
    ): T {
        // isAssignableFrom asks whether the requested class is OnlineViewModel or one of its
        // supertypes. A request for plain ViewModel therefore matches the first branch and gets an
        // OnlineViewModel.
        val vm = when {
            modelClass.isAssignableFrom(OnlineViewModel::class.java) -> {
                OnlineViewModel(
                    host = this,
                    session = this.dependencies,
                    redirect = RedirectUriBuilder(activity)
                )
            }

            modelClass.isAssignableFrom(OfflineViewModel::class.java) -> {
                OfflineViewModel(
                    host = this,
                    session = this.dependencies,
                    redirect = RedirectUriBuilder(activity)
                )
            }

            else -> super.create(modelClass)
        }
        // The cast is unchecked; each branch returns an instance that the requested class can
        // hold.
        return vm as T
    }

    override fun onAttach(viewModel: ViewModel) {
        // Any model other than OnlineViewModel, including OfflineViewModel, throws
        // IllegalStateException with a looked-up prefix followed by the model. The online case
        // navigates to the detail route only if a nav controller exists.
        when (viewModel) {
            is OnlineViewModel -> {
                navControllerOrNull?.let { navController ->
                    NavigationUtils.navigateTo(
                        navController,
                        this,
                        ScreenRoutes.Route.DetailRoute
                    )
                }
            }

            else -> throw IllegalStateException(StringLookup.get(659) + viewModel)
        }
    }

    fun registerDelegate(delegate: ScreenNode) {
        navigationHandler.register(delegate)
    }

    /**
     * The base attach runs before the rest. The home route is then bound to a RouteMatchGuard that
     * reads the nav controller through a method reference, so it gets the controller at the time
     * it runs. Navigation home is skipped when no controller is present.
     */
    override fun attach(host: NavigationHost?) {
        super.attach(host)
        registerDelegate(delegate = this)
        val homeRoute = ScreenRoutes.Route.HomeRoute
        setContent(
            homeRoute,
            RouteMatchGuard(this::getNavController)
        )
        navControllerOrNull?.let {
            NavigationUtils.navigateTo(
                it,
                this,
                homeRoute
            )
        }
    }
}
