/*
 * Runs a set of location screens for an amount-range step. attach builds the LocationConfig
 * session from the step's minimum and maximum amounts and the activity locale. It then binds the
 * PermissionRationalePresenter, guards back on FirstScreen and opens it. After that, create builds
 * each controller or model on request, feeding parts of the session to the settings and status
 * controllers, and onAttach moves on or ends the flow. Deep links and screen-info results are
 * forwarded to the presenter, and back callbacks go to a BackPressHandler.
 */
package app.screens3

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.consent.CacheRecord
import app.consent.Screen
import app.dialog5.RedirectUriBuilder
import app.finance.Code
import app.instruction.Instruction
import app.links.LinkViewModel
import app.locale.LocaleManager
import app.location.config.LocationConfig
import app.location.ui.LocationErrorModel
import app.location.ui.LocationRationaleModel
import app.location.ui.LocationSettingsController
import app.location.ui.LocationStatusController
import app.location.ui.LocationSummaryController
import app.location.ui.PermissionRationaleModel
import app.navigation.base.NavRoute
import app.navigation13.navigateTo
import app.navigation14.NavigatorBase
import app.navigation15.AppNavGraph2
import app.rationale.PermissionRationalePresenter
import app.screen.ScreenInfoHelper
import app.strings.bk_2
import java.net.URI

/**
 * Hosts the location screens. Every step works on the AmountRangeStep carried by profile.action, and
 * each view model's onAttach leads to a fixed destination.
 */
class ProfileFlow(
    private val host: Instruction,
    private val profile: CacheRecord.ActionUiState,
    navigator: NavigatorBase
) : BaseScreen(navigator),
    LinkViewModel.Host,
    BackHandler,
    LocationSettingsController.Host,
    LocationSummaryController.Host,
    LocationStatusController.Host,
    LocationRationaleModel.Host,
    PermissionRationaleModel.Host,
    LocationErrorModel.Host {

    /**
     * Set only in attach. create reads it for the settings and status controllers, so calling
     * create before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var session: LocationConfig
    /**
     * Its first argument is false only when host is a ClearInstruction. It is bound to this flow
     * in attach.
     */
    private val navigationHandler = PermissionRationalePresenter(
        (host !is Instruction.ClearInstruction),
        PermissionRationalePresenter.DialogStyle.defaultStyle
    )
    private val backHandler = BackPressHandler()

    override fun addBackPressedCallback(callback: OnBackPressedCallback) {
        // Delegate to the handler implemented by BackPressHandler
        backHandler.addBackPressedCallback(callback)
    }

    override fun registerTarget(route: NavRoute, callback: BackCallback) {
        backHandler.registerTarget(route, callback)
    }

    override fun handleDeepLink(intent: URI?) {
        navigationHandler.handleDeepLink(intent)
    }

    /**
     * Pops one destination for every destroyed view model, whatever its type.
     */
    override fun onViewModelDestroyed(viewModel: ViewModel) {
        navController?.popBackStack()
    }

    override fun onResultsReceived(reason: Int, result: List<ScreenInfoHelper.ScreenInfo>, status: ScreenInfoHelper.ScreenInfo, value: List<ScreenInfoHelper.ScreenInfo>?) {
        navigationHandler.onResultsReceived(reason, result, status, value)
    }

    /**
     * Each branch matches the requested class or a supertype of it, and the first match wins. The
     * three location controllers get a RedirectUriBuilder over the application context rather than
     * the activity. The rationale and error models need only this host.
     */
    override fun <T : ViewModel> create(instance: Class<T>): T {
        val viewModel: ViewModel = when {
            // Throws ClassCastException unless profile.action is an AmountRangeStep. The same holds for
            // the next two controllers.
            instance.isAssignableFrom(LocationSettingsController::class.java) ->
                LocationSettingsController(
                    config = profile.action as Screen.AmountRangeStep,
                    settings = session.formatter,
                    host = this,
                    redirectUriBuilder = RedirectUriBuilder(requireActivity().applicationContext)
                )
            instance.isAssignableFrom(LocationSummaryController::class.java) ->
                LocationSummaryController(
                    config = profile.action as Screen.AmountRangeStep,
                    host = this,
                    redirectUriBuilder = RedirectUriBuilder(requireActivity().applicationContext),
                )
            instance.isAssignableFrom(LocationStatusController::class.java) ->
                LocationStatusController(
                    config = profile.action as Screen.AmountRangeStep,
                    locationStatus = session.locationStatus,
                    host = this,
                    redirectUriBuilder = RedirectUriBuilder(requireActivity().applicationContext)
                )
            instance.isAssignableFrom(LocationRationaleModel::class.java) ->
                LocationRationaleModel(host = this)
            instance.isAssignableFrom(PermissionRationaleModel::class.java) ->
                PermissionRationaleModel(host = this)
            instance.isAssignableFrom(LocationErrorModel::class.java) ->
                LocationErrorModel(host = this)
            else -> super.create(instance)
        }
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }

    override fun attach(nav: NavigationHost) {
        super.attach(nav)
        // The currency code comes from bk_2.a. A profile whose action is not an AmountRangeStep
        // throws ClassCastException here, before any screen is opened.
        session = LocationConfig(
            currency = Code.of(bk_2.a(1036)),
            minMonthly = (profile.action as Screen.AmountRangeStep).minimumAmount,
            maxMonthly = (profile.action as Screen.AmountRangeStep).maximumAmount,
            locale = LocaleManager.forContext(requireActivity()).locale,
        )
        // Binds the presenter to this flow before the first screen is shown.
        setNavigationListener(this)
        // FirstScreen is both the back-guard target and the first destination opened.
        val route = AppNavGraph2.Destination.FirstScreen
        // Handle back-press for the starting screen
        registerTarget(route, NavigationGuard.RouteMatchGuard(controllerProvider = this::currentNavController))
        navController?.navigateTo(this, route)
    }

    override fun setNavigationListener(themeRepository: ScreenNode) {
        navigationHandler.bind(themeRepository)
    }

    /**
     * LocationErrorModel is the only type that ends the flow instead of navigating. A view model
     * of any unlisted type is ignored, since the when has no else branch.
     */
    override fun onAttach(view: ViewModel) {
        when (view) {
            is LocationSettingsController -> navController?.navigateTo(this, AppNavGraph2.Destination.FifthScreen)
            is LocationSummaryController -> navController?.navigateTo(this, AppNavGraph2.Destination.FourthScreen)
            is LocationStatusController -> navController?.navigateTo(this, AppNavGraph2.Destination.ThirdScreen)
            is LocationRationaleModel -> navController?.navigateTo(this, AppNavGraph2.Destination.SecondScreen)
            is PermissionRationaleModel -> navController?.navigateTo(this, AppNavGraph2.Destination.SixthScreen)
            is LocationErrorModel -> dismiss()
        }
    }
}
