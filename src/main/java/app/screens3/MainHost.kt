/*
 * Runs the home flow: attach opens the home destination, and create builds the view models that
 * call back into this host. Each callback moves the nav controller to the destination for that
 * model or action. Every model takes its settings or store from one lazily built ConfigBuilder, so
 * the action, stateful and filter models share the same itemStore. The selected tab is stored and
 * passed to a FilterViewModel only when one is created. When no nav controller is available, each
 * navigation is skipped.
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
import app.banking.session.ScreenNode
import app.consent.CacheRecord
import app.data2.Destination
import app.deeplink.DeepLinkViewModel
import app.dialog5.RedirectUriBuilder
import app.instruction.Instruction
import app.items.ConfigBuilder
import app.items.ItemBinding
import app.navigation.base.NavRoute
import app.navigation13.NavigationUtils
import app.navigation14.NavigationConfig
import app.navigation15.AppNavGraph7
import app.rationale.PermissionRationalePresenter
import app.screen.ScreenInfoHelper
import app.strings.StringIds
import app.viewmodel10.ActionViewModel
import app.viewmodel10.AmountEntryPresenter
import app.viewmodel10.EventViewModel
import app.viewmodel10.FilterViewModel
import app.viewmodel10.FixedTermViewModel
import app.viewmodel10.StatefulViewModel
import app.viewmodel10.ToggleViewModel
import java.net.URI

class MainHost(
    private val activity: Activity,
    private val target: Instruction,
    private val launcher: CacheRecord.ActionUiState,
    store: NavigationConfig
) : BaseScreen(store),
    BackHandler,
    DeepLinkViewModel.BaseHost,
    ToggleViewModel.ToggleActions,
    AmountEntryPresenter.AmountEntryView,
    FixedTermViewModel.FixedTermView,
    ActionViewModel.ActionHost,
    StatefulViewModel.StatefulActions,
    FilterViewModel.FilterActions,
    EventViewModel.EventActions {
    private val backCallbacks = BackPressHandler()
    private val linkRouter =
        PermissionRationalePresenter(
            target !is Instruction.ClearInstruction,
            PermissionRationalePresenter.DialogStyle.defaultStyle()
        )
    /**
     * Created on the first view-model request and then reused by every model this host builds.
     */
    private val component = lazy { ConfigBuilder() }
    /**
     * Starts at 0. onSelectIndex overwrites it before navigating, so a FilterViewModel created
     * later starts on that tab.
     */
    private var selectedTab = 0

    private val itemProvider: ConfigBuilder
        get() = component.value

    override fun addBackCallback(callback: OnBackPressedCallback) {
        backCallbacks.onBackPressed(callback)
    }

    override fun bindDestination(route: NavRoute, callback: BackCallback) {
        backCallbacks.registerAction(route, callback)
    }

    override fun handleDeepLink(uri: URI?) {
        linkRouter.handleDeepLink(uri)
    }

    /**
     * Each destroyed view model pops one back-stack entry, if a controller exists.
     */
    override fun onViewModelDestroyed(viewModel: ViewModel) {
        navControllerOrNull?.popBackStack()
    }

    override fun restoreState(
        amount: Int,
        savedStates: List<Destination>,
        screen: ScreenInfoHelper.ScreenInfo,
        activeScreens: List<ScreenNode>?
    ) {
        linkRouter.restoreState(amount, savedStates, screen, activeScreens)
    }

    /**
     * Besides this host and the launcher, the toggle, amount-entry, fixed-term, action and
     * stateful branches each get their own new RedirectUriBuilder and one part of the shared
     * ConfigBuilder. Any class not listed goes to the base factory.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(ToggleViewModel::class.java) -> {
                // Settings are loaded again each time a toggle model is created, before the model
                // receives them.
                itemProvider.fieldSettings.load()
                ToggleViewModel(
                    this,
                    launcher,
                    itemProvider.fieldSettings,
                    RedirectUriBuilder(activity)
                )
            }

            modelClass.isAssignableFrom(AmountEntryPresenter::class.java) -> {
                AmountEntryPresenter(
                    this,
                    launcher,
                    itemProvider.fallbackSettings,
                    RedirectUriBuilder(activity)
                )
            }

            modelClass.isAssignableFrom(FixedTermViewModel::class.java) -> {
                FixedTermViewModel(
                    this, launcher, itemProvider.valueField,
                    RedirectUriBuilder(activity)
                )
            }

            modelClass.isAssignableFrom(ActionViewModel::class.java) -> {
                ActionViewModel(
                    this, launcher, itemProvider.itemStore,
                    RedirectUriBuilder(activity)
                )
            }

            modelClass.isAssignableFrom(StatefulViewModel::class.java) -> {
                StatefulViewModel(
                    this,
                    launcher,
                    itemProvider.itemStore,
                    RedirectUriBuilder(activity)
                )
            }

            modelClass.isAssignableFrom(FilterViewModel::class.java) -> {
                FilterViewModel(
                    this, itemProvider.itemStore, selectedTab
                )
            }

            modelClass.isAssignableFrom(EventViewModel::class.java) -> {
                // Maps true and false to their localized labels for the binding adapter.
                val adapter = ItemBinding.Factory.create(
                    itemProvider, mapOf(
                        true to activity.getString(StringIds.labelTrue),
                        false to activity.getString(StringIds.labelFalse)
                    )
                )
                // Each EventViewModel gets a freshly built config, not a shared one.
                val intentBuilder = itemProvider.buildConfig()
                EventViewModel(
                    this,
                    launcher,
                    adapter,
                    intentBuilder,
                )
            }

            else -> super.create(modelClass)
        } as T
    }

    override fun attach(host: NavigationHost?) {
        super.attach(host)
        attachListener(this)
        val route = AppNavGraph7.Destination.HomeDestination
        // Binding before navigating means the home route already has its guard when it is shown;
        // the guard reads navController lazily.
        bindDestination(route, NavigationGuard.RouteMatchGuard({ this.navController }))
        navControllerOrNull?.let { NavigationUtils.navigate(it, this, route) }
    }

    fun attachListener(screen: ScreenNode) {
        linkRouter.attach(screen)
    }

    /**
     * The tab is stored before navigating to the profile destination.
     */
    override fun onSelectIndex(tab: Int) {
        selectedTab = tab
        navControllerOrNull?.let { NavigationUtils.navigate(it, this, AppNavGraph7.Destination.ProfileDestination) }
    }

    /**
     * Toggle models lead to Notes, amount-entry and fixed-term models to Settings, and action and
     * stateful models to Help. Filter, event or any other model causes no navigation.
     */
    override fun onAttach(model: ViewModel) {
        when (model) {
            is ToggleViewModel -> {
                navControllerOrNull?.let { NavigationUtils.navigate(it, this, AppNavGraph7.Destination.NotesDestination) }
            }

            is AmountEntryPresenter, is FixedTermViewModel -> {
                navControllerOrNull?.let { NavigationUtils.navigate(it, this, AppNavGraph7.Destination.SettingsDestination) }
            }

            is ActionViewModel, is StatefulViewModel -> {
                navControllerOrNull?.let { NavigationUtils.navigate(it, this, AppNavGraph7.Destination.HelpDestination) }
            }
        }
    }

    /**
     * Goes to the calendar destination.
     */
    override fun navigateNext() {
        navControllerOrNull?.let { NavigationUtils.navigate(it, this, AppNavGraph7.Destination.CalendarDestination) }
    }

    /**
     * Goes to the search destination when an action completes.
     */
    override fun onActionDone() {
        navControllerOrNull?.let { NavigationUtils.navigate(it, this, AppNavGraph7.Destination.SearchDestination) }
    }
}
