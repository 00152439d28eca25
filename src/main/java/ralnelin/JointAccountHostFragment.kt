/*
 * Runs a multi-screen flow: it builds each screen's view model, binds it to this host and to one
 * part of a shared ProfileForm, and moves to the next destination when each view model attaches.
 * attach must run before create for any view model other than ScreenViewModel, because those
 * branches read profileForm, which attach assigns. Back-press callbacks go to a BackPressHandler,
 * and URI navigation and results go to a BasePresenter. The flow ends by storing a pending
 * Destination and then detaching: Home when StateViewModel attaches, or BiometricPrompt2 when an
 * error event is logged.
 */
package ralnelin

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import base.BaseScreen.BaseHost
import app.data2.Destination
import app.device.createDeviceInfo
import app.dialog5.RedirectUriBuilder
import signup.form.ProfileForm
import java.net.URI
import java.time.ZoneId
import app.locale.LocaleManager
import model3.AccountEvent.ErrorEvent
import app.nav.AppNavGraph2
import app.navigation13.navigateTo
import app.overview.DateSelectionViewModel
import app.overview.DateSelectionViewModel.DateSelectionViewModelHost
import app.overview.ScreenViewModel
import app.overview.ScreenViewModel.ScreenViewModelHost
import app.overview.StateViewModel
import app.overview.StateViewModel.StateViewModelHost
import app.overview.SwitchViewModel
import app.overview.SwitchViewModel.SwitchViewModelHost
import app.overview.ToggleViewModel
import app.overview.ToggleViewModel.ToggleViewModelHost
import app.rationale.BasePresenter
import app.navigation.base.NavRoute
import app.screen.ScreenInfoHelper.ScreenInfo
import app.banking.session.NavigationHost
import app.banking.session.ResultHolder
import app.banking.session.ScreenNode
import app.strings.StringIds

class JointAccountHostFragment(
    private val timeZoneResId: Int,
) : ScreenNode(),
    BackHandler,
    BaseHost,
    ScreenViewModelHost,
    ToggleViewModelHost,
    SwitchViewModelHost,
    DateSelectionViewModelHost,
    StateViewModelHost,
    ResultHolder {
    private val backHandler = BackPressHandler()
    private val navigator = BasePresenter()
    /**
     * Pending result that getPendingResult returns; it stays null until the flow stores Home or
     * BiometricPrompt2.
     */
    private var uiState: Destination? = null
    private lateinit var profileForm: ProfileForm

    override fun setPendingResult(result: Destination?) {
        uiState = result
    }

    override fun getPendingResult(): Destination? = uiState

    override fun registerBackCallback(callback: OnBackPressedCallback) {
        backHandler.onBackPressed(callback)
    }

    override fun observeEvents(
        rule: NavRoute,
        callback: BackCallback,
    ) {
        backHandler.registerAction(rule, callback)
    }

    override fun navigateToUri(uri: URI?) {
        navigator.navigateToUri(uri)
    }

    /**
     * Any destroyed view model pops one back-stack entry, but only the destruction of a
     * ScreenViewModel detaches the whole host.
     */
    override fun onViewModelDestroyed(viewModel: ViewModel) {
        getNavControllerOrNull()?.popBackStack()
        if (viewModel is ScreenViewModel) {
            detach()
        }
    }

    override fun handleResult(
        resultCode: Int,
        data: List<*>,
        screenInfo: ScreenInfo,
        callback: List<*>?,
    ) = navigator.handleResult(
        resultCode = resultCode,
        data = data,
        screenInfo = screenInfo,
        callback = callback,
    )

    // Each screen of the flow gets this host, the matching part of the form and a redirect builder.
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when {
            // isAssignableFrom is true when the requested class is ScreenViewModel or one of its
            // supertypes, so branch order matters. For example, asking for ViewModel itself
            // matches this first branch.
            modelClass.isAssignableFrom(ScreenViewModel::class.java) -> {
                ScreenViewModel(
                    parent = this,
                    context = RedirectUriBuilder(activity.applicationContext),
                )
            }

            // Each form-backed screen gets its own slice of profileForm, so values entered on one
            // screen stay in the shared form for StateViewModel.
            modelClass.isAssignableFrom(ToggleViewModel::class.java) -> {
                ToggleViewModel(
                    parent = this,
                    repository = profileForm.nameField,
                    context = RedirectUriBuilder(activity.applicationContext),
                )
            }

            modelClass.isAssignableFrom(SwitchViewModel::class.java) -> {
                SwitchViewModel(
                    parent = this,
                    dataSource = profileForm.credentials,
                    context = RedirectUriBuilder(activity.applicationContext),
                )
            }

            modelClass.isAssignableFrom(DateSelectionViewModel::class.java) -> {
                DateSelectionViewModel(
                    parent = this,
                    repository = profileForm.dateField,
                    context = RedirectUriBuilder(activity.applicationContext),
                )
            }

            // StateViewModel receives the whole form plus device info built from the activity.
            modelClass.isAssignableFrom(StateViewModel::class.java) -> {
                StateViewModel(
                    scope = createDeviceInfo(activity),
                    parent = this,
                    dataSource = profileForm,
                    context = RedirectUriBuilder(activity.applicationContext),
                )
            }

            else -> super.create(modelClass)
        } as T

    /**
     * Any error event, including null, ends the flow the same way. The result is stored before
     * detach so it is already set when detaching happens.
     */
    override fun logEvent(error: ErrorEvent?) {
        setPendingResult(Destination.BiometricPrompt2())
        detach()
    }

    override fun attach(host: NavigationHost?) {
        super.attach(host)
        // The form's locale comes from the activity, and its zone comes from the string resource
        // passed to the constructor. ZoneId.of throws if that string is not a valid zone id.
        val locale = LocaleManager.of(activity).locale
        val zoneId = ZoneId.of(activity.resources.getString(timeZoneResId))
        // Labels are shown only when the label text resource is not empty.
        val labels = activity.getString(StringIds.LABELS).isNotEmpty()
        profileForm =
            ProfileForm(
                zoneId,
                locale,
                enabled = labels,
            )
        // The presenter gets its view before any navigation or result handling goes through it.
        attachFlow(this)
        // The nav controller is supplied as a lambda, so it is looked up when the guard fires
        // rather than now.
        val guard = NavigationGuard.PopAndNotifyGuard({ getNavController() }, this)
        val dest = AppNavGraph2.Destination.HomeDestination
        // The guard is registered for HomeDestination before navigating there, so a back press on
        // that screen is already handled.
        observeEvents(dest, guard)
        getNavControllerOrNull()?.navigateTo(this, dest)
    }

    fun attachFlow(view: ScreenNode) {
        navigator.setView(view)
    }

    override fun onAttach(viewModel: ViewModel) {
        // Each screen's attach moves the flow forward: Screen to Settings, Toggle to Profile,
        // Switch to Items, DateSelection to Search. If there is no nav controller, the step is
        // skipped silently.
        when (viewModel) {
            is ScreenViewModel ->
                getNavControllerOrNull()
                    ?.navigateTo(this, AppNavGraph2.Destination.SettingsDestination)
            is ToggleViewModel ->
                getNavControllerOrNull()
                    ?.navigateTo(this, AppNavGraph2.Destination.ProfileDestination)
            is SwitchViewModel ->
                getNavControllerOrNull()
                    ?.navigateTo(this, AppNavGraph2.Destination.ItemsDestination)
            is DateSelectionViewModel ->
                getNavControllerOrNull()
                    ?.navigateTo(this, AppNavGraph2.Destination.SearchDestination)
            is StateViewModel -> {
                // StateViewModel is the last step; Home is stored as the result before the host
                // detaches.
                setPendingResult(Destination.Home)
                detach()
            }
            else -> Unit
        }
    }
}
