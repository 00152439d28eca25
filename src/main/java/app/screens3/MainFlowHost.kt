/*
 * Hosts a navigation flow that starts on the Details screen and opens a screen for each view model
 * it builds. attach registers this host with the permission rationale presenter, guards back
 * presses on Details and then opens Details. Each view model made in create later reports through
 * onAttach, which picks the next screen. Every view model reads the params store. That store is
 * built during construction from resource flags, gender labels, the current locale, a resource
 * time zone and the date limits of the current BirthDateStep screen. Deep links and state restores
 * go to the presenter, and back presses go to the back press handler.
 */
package app.screens3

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
import app.consent.Screen
import app.data3.RequestRepository
import app.dialog5.RedirectUriBuilder
import app.domain2.FeatureRegistry
import app.domain2.ProductFeature
import app.flow5.resolveStringMap
import app.host.BaseScreen
import app.instruction.Instruction
import app.locale.LocaleManager
import app.nav4.AppNavGraph
import app.navigation.base.NavRoute
import app.navigation13.isCurrentRoute
import app.navigation13.navigateTo
import app.navigation14.NavigationConfig
import app.profile.Gender
import app.rationale.PermissionRationalePresenter
import app.data2.Destination as FlowResult
import app.screen.ScreenInfoHelper
import app.session.DetailViewModel
import app.session.DownloadViewModel
import app.session.HistoryViewModel
import app.session.OptionViewModel
import app.session.SessionViewModel
import app.session.ToggleViewModel
import app.settings4.QueryStore
import app.strings.BoolIds
import app.strings.StringIds
import java.net.URI
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The scope argument defaults to a new scope with its own Job and is only passed on to params. The
 * instruction argument sets both the presenter's first flag and its dialog style.
 */
class MainFlowHost(
    private val activity: Activity,
    private val dataSource: app.consent.CacheRecord.ActionUiState,
    scope: CoroutineScope = CoroutineScope(Job()),
    instruction: Instruction,
    config: NavigationConfig

) : BookingKind(config), BaseScreen.BaseHost, ResultHolder, BackHandler, HistoryViewModel.HistoryHost, DownloadViewModel.DownloadHost, ToggleViewModel.ToggleHost, DetailViewModel.DetailHost, OptionViewModel.OptionHost, SessionViewModel.HostScreen {

    /**
     * Starts as null and is changed only through setPendingResult, which overwrites any earlier
     * value.
     */
    private var pendingResult: FlowResult? = null
    override fun getPendingResult(): FlowResult? = pendingResult

    override fun setPendingResult(value: FlowResult?)
        {
            pendingResult = value
        }

    /**
     * The first flag is true for every instruction except ClearInstruction, and the dialog style
     * comes from the same instruction.
     */
    private val uriHandler = PermissionRationalePresenter(
        instruction !is Instruction.ClearInstruction,
        PermissionRationalePresenter.DialogStyle.forInstruction(instruction)
    )
    private val backHandler = BackPressHandler()

    override fun addBackCallback(callback: OnBackPressedCallback) {
        backHandler.onBackPressed(callback)
    }

    override fun registerAction(
        route: NavRoute,
        callback: BackCallback
    ) {
        backHandler.registerAction(route, callback)
    }

    override fun handleDeepLink(uri: URI?) {
        uriHandler.handleDeepLink(uri)
    }

    /**
     * Pops one back stack entry whatever the model's type is; if there is no nav controller,
     * nothing happens.
     */
    override fun onViewModelDestroyed(model: ViewModel) {
        navControllerOrNull?.popBackStack()
    }

    override fun restoreState(
        index: Int,
        items: List<*>,
        screenInfo: ScreenInfoHelper.ScreenInfo,
        extraItems: List<*>?
    ) {
        uriHandler.restoreState(index, items, screenInfo, extraItems)
    }

    /**
     * Branches are tried in order and the first match wins. A branch also matches when modelClass
     * is a supertype of its view model, and any other class is passed to BookingKind. The title,
     * input and subtitle arguments cast currentValue to String, so a null or non-String value
     * throws here. Each branch builds its own RedirectUriBuilder.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(DownloadViewModel::class.java) -> {
                DownloadViewModel(
                    view = this,
                    repository = params.titleState,
                    item = dataSource.progress,
                    title = params.settings.valueField.currentValue as String,
                    builder = RedirectUriBuilder(activity)
                )
            }

            modelClass.isAssignableFrom(ToggleViewModel::class.java) -> {
                ToggleViewModel(
                    view = this,
                    repository = params.settings,
                    item = dataSource.progress,
                    intercept = true,
                    builder = RedirectUriBuilder(activity)
                )
            }

            modelClass.isAssignableFrom(DetailViewModel::class.java) -> {
                DetailViewModel(
                    view = this,
                    repository = params.engine,
                    message = params.label,
                    item = dataSource.progress,
                    input = params.settings.valueField.currentValue as String,
                    builder = RedirectUriBuilder(activity)
                )
            }

            modelClass.isAssignableFrom(OptionViewModel::class.java) -> {
                OptionViewModel(
                    view = this,
                    repository = params.coordinator,
                    item = dataSource.progress,
                    subtitle = params.settings.valueField.currentValue as String,
                    builder = RedirectUriBuilder(activity)
                )
            }

            // This is the only view model given the whole params store and a new
            // RequestRepository, and onAttach opens no screen for it.
            modelClass.isAssignableFrom(SessionViewModel::class.java) -> {
                SessionViewModel(
                    host = this,
                    config = params,
                    router = dataSource.progress,
                    source = RequestRepository(),
                    isPrimary = true,
                    srcDir = RedirectUriBuilder(activity)
                )
            }

            else -> super.create(modelClass)
        } as T
    }

    override fun refreshList() {
        // Leave the 'SelectCountry' screen only while it is the current destination
        val controller = navControllerOrNull
        if (controller != null && controller.isCurrentRoute(AppNavGraph.Screen.SelectCountry)) {
            navControllerOrNull?.popBackStack()
        }
    }

    /**
     * super.attach runs first. The guard on Details is registered before Details is opened, so it
     * is already in place when the route becomes current. The lambda reads navController when the
     * guard runs, not when it is registered.
     */
    override fun attach(navigationHost: NavigationHost?) {
        super.attach(navigationHost)
        registerListener(this)
        registerAction(
            route = AppNavGraph.Screen.Details,
            callback = NavigationGuard.RouteMatchGuard({ navController })
        )
        navControllerOrNull?.navigateTo(this, AppNavGraph.Screen.Details)
    }

    /**
     * Opens SelectCountry with the flag as its argument; refreshList closes that screen again
     * while it is current.
     */
    override fun setSelectAll(
        selectAll: Boolean
    ) {
        navControllerOrNull?.navigateTo(
            this,
            AppNavGraph.Screen.SelectCountry,
            AppNavGraph.Screen.SelectCountry.SelectCountryArgs(selectAll)
        )
    }

    fun registerListener(node: ScreenNode) {
        uriHandler.attach(node)
    }

    /**
     * Only these four types lead to navigation; a SessionViewModel or any other model is ignored.
     */
    override fun onAttach(model: ViewModel) {
        when (model) {
            is ToggleViewModel -> {
                // Navigate to 'Home' screen
                navControllerOrNull?.navigateTo(this, AppNavGraph.Screen.Home)
            }

            is DetailViewModel -> {
                // Navigate to 'Settings2' screen 
                navControllerOrNull?.navigateTo(this, AppNavGraph.Screen.Settings2)
            }

            is DownloadViewModel -> {
                // Navigate to 'Search' screen 
                navControllerOrNull?.navigateTo(this, AppNavGraph.Screen.Search)
            }

            is OptionViewModel -> {
                // Navigate to 'Checkout' screen 
                navControllerOrNull?.navigateTo(this, AppNavGraph.Screen.Checkout)
            }
        }
    }

    /**
     * Resolved on first use, which happens while params is built; ZoneId.of throws if the resource
     * string is not a valid zone id.
     */
    private val zoneId: ZoneId by lazy {
        ZoneId.of(activity.resources.getString(StringIds.timeZoneId))
    }

    /**
     * Must be declared above params, which reads it, because properties initialise in declaration
     * order. With the flag on, the map has MALE, FEMALE and NON_BINARY entries; with it off, only
     * MALE and FEMALE.
     */
    private val genderLabels = run {
        // Extra options for non-binary genders in case the GENDER_X_SELECTION
        // feature flag is active.
        val additionalGenderLabels =
            if (FeatureRegistry.evaluate(ProductFeature.GENDER_X_SELECTION)) {
                activity.resolveStringMap(
                    Gender.NON_BINARY to StringIds.genderNonBinary
                )
            } else {
                emptyMap()
            }
        activity.resolveStringMap(Gender.MALE to StringIds.genderMale, Gender.FEMALE to StringIds.genderFemale) +
                additionalGenderLabels
    }

    /**
     * Each cast to Screen.BirthDateStep requires that step to be the current screen when the host
     * is constructed; otherwise construction throws ClassCastException. The date limits are epoch
     * days: 0 gives 1970-01-01 and 10957 gives 2000-01-01.
     */
    @Suppress("UNCHECKED_CAST")
    private val params = QueryStore(
        enabled = activity.resources.getBoolean(BoolIds.history2),
        expanded = activity.resources.getBoolean(BoolIds.adultPassengers),
        autoFill = false,
        // The labels are keyed by Gender, the enum the title setting's options are keyed by.
        options = genderLabels as Map<Gender, String>,
        locale = LocaleManager.from(
            activity
        ).currentLocale(),
        zone = zoneId,
        start = (dataSource.currentScreen() as Screen.BirthDateStep).run {
            LocalDate.ofEpochDay(earliestDateOfBirth)
        },
        end = (dataSource.currentScreen() as Screen.BirthDateStep).run {
            LocalDate.ofEpochDay(latestDateOfBirth)
        },
        required = false,
        resultOptions = emptyMap(),
        resultEnabled = (dataSource.currentScreen() as Screen.BirthDateStep).allowEmptyRegistrationNumber,
        scope = scope
    )

}
