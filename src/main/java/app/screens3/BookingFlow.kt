/*
 * Runs a date-picking flow. attach binds the PermissionRationalePresenter, guards back on a start
 * route chosen from the contact step and opens that route. create then builds view models on
 * request, and onAttach moves navigation on when each one reports in. A lazily built
 * DatePickerState supplies the repositories of the detail, account and item view models and is
 * itself the selection view model's model. currentIndex tracks which entry of that state is in
 * use, and the coroutine scope given to the state is cancelled on dismiss.
 */
package app.screens3

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.account6.AccountType
import app.address.AddressMode
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.consent.CacheRecord
import app.consent.Screen
import app.config3.Locales
import app.datepicker3.DatePickerState
import app.datepicker3.DatePickerViewModel
import app.dialog5.RedirectUriBuilder
import app.instruction.Instruction
import app.links.LinkViewModel
import app.locale.LocaleManager
import app.navigation.base.NavRoute
import app.navigation13.isCurrentRoute
import app.navigation13.navigateTo
import app.navigation14.NavigatorBase
import app.navigation15.AppNavGraph
import app.rationale.PermissionRationalePresenter
import app.screen.ScreenInfoHelper
import app.strings.StringIds
import app.viewmodel8.AccountViewModel
import app.viewmodel8.DetailViewModel
import app.viewmodel8.ItemViewModel
import app.viewmodel8.SelectionViewModel
import app.strings.bk_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import java.net.URI

/**
 * A scope passed in by the caller is cancelled as a whole on dismiss. The default is a new scope
 * with its own Job and no parent, so cancelling it touches only coroutines launched in it.
 */
class BookingFlow(
    private val activity: Activity,
    private val flowState: Instruction,
    private val profile: CacheRecord.ActionUiState,
    navigator: NavigatorBase,
    private val scope: CoroutineScope = CoroutineScope(Job())
) : BaseScreen(navigator),
    BackHandler,
    LinkViewModel.Host,
    DetailViewModel.DetailViewHost,
    AccountViewModel.AccountDependencies,
    SelectionViewModel.Host,
    ItemViewModel.ItemViewHost {

    private val backHandler = BackPressHandler()
    /**
     * Its first argument is false only when flowState is a ClearInstruction. Deep links and
     * screen-info results are forwarded to it, and attach binds it to this flow.
     */
    private val deepLinkRouter = PermissionRationalePresenter(
        (flowState !is Instruction.ClearInstruction),
        PermissionRationalePresenter.DialogStyle.defaultStyle
    )
    /**
     * Built on first access from create or onAttach, so the string resources are read once and
     * only after the flow is in use.
     */
    private val state by lazy {
        // Options are enabled only when their text is present
        val entriesHint = activity.getString(StringIds.entries_hint)
        val showEntries = entriesHint.isNotEmpty()
        val locale = LocaleManager.forContext(activity).locale
        val showTitle = activity.getString(StringIds.title_hint).isNotEmpty()
        val showSubtitle = activity.getString(StringIds.subtitle_hint).isNotEmpty()
        val showDescription = activity.getString(StringIds.description_hint).isNotEmpty()
        val showNote = activity.getString(StringIds.note_hint).isNotEmpty()
        val showFooter = activity.getString(StringIds.footer_hint).isNotEmpty()
        val showDisclaimer = activity.getString(StringIds.disclaimer_hint).isNotEmpty()
        val dateLabel = activity.getString(StringIds.label_select_date)
        // Example for maxYearsAgo: with entries_hint non-empty and a CURRENT_ACCOUNT profile it is
        // 3, and with any other account kind it is 1. With entries_hint empty it is null and
        // limitFuture is false.
        DatePickerState(
            locale = locale,
            allowPast = showTitle,
            allowFuture = showSubtitle,
            allowToday = showDescription,
            allowWeekends = showNote,
            allowHolidays = showFooter,
            required = showDisclaimer,
            limitFuture = showEntries,
            maxYearsAgo = if (showEntries) (if (profile.accountKind == AccountType.CURRENT_ACCOUNT) 3 else 1) else null,
            scope = scope,
            label = dateLabel,
            readOnly = false
        )
    }
    /**
     * Starts at -1. It indexes state.items in create and is the index passed to canRemove, dateAt,
     * setDate and clearAfter in onAttach. It rises by one when onAttach takes a dated entry. It
     * falls by one when an ItemViewModel is destroyed or the back guard fires while HistoryRoute
     * is showing.
     */
    private var currentIndex = -1

    override fun addBackPressedCallback(callback: OnBackPressedCallback) {
        // Delegate to the handler implemented by BackPressHandler
        backHandler.addBackPressedCallback(callback)
    }

    override fun registerTarget(route: NavRoute, callback: BackCallback) {
        backHandler.registerTarget(route, callback)
    }

    /**
     * Pops one destination and does nothing while navController is null.
     */
    override fun showRefreshing() {
        navController?.popBackStack()
    }

    override fun handleDeepLink(intent: URI?) {
        deepLinkRouter.handleDeepLink(intent)
    }

    /**
     * Only an ItemViewModel moves currentIndex back, so the next item view model built reads the
     * earlier entry. Every destroyed view model pops one destination.
     */
    override fun onViewModelDestroyed(viewModel: ViewModel) {
        if (viewModel is ItemViewModel)
            currentIndex--
        navController?.popBackStack()
    }

    /**
     * Cancels the same scope the date picker state was built with, before the base dismiss runs. A
     * cancelled Job cannot start new coroutines, so the flow cannot be reused after this.
     */
    override fun dismiss() {
        scope.coroutineContext.cancel()
        super.dismiss()
    }

    override fun onResultsReceived(reason: Int, result: List<ScreenInfoHelper.ScreenInfo>, status: ScreenInfoHelper.ScreenInfo, value: List<ScreenInfoHelper.ScreenInfo>?) {
        deepLinkRouter.onResultsReceived(reason, result, status, value)
    }

    /**
     * Each branch matches when the requested class is that view model's class or one of its
     * supertypes, so with a shared supertype the first branch listed wins. Every branch gets its
     * own new RedirectUriBuilder over the activity.
     */
    override fun <T : ViewModel> create(instance: Class<T>): T {
        val viewModel: ViewModel = when {
            instance.isAssignableFrom(DetailViewModel::class.java) ->
                DetailViewModel(
                    view = this,
                    argsProvider = profile,
                    redirectUriBuilder = RedirectUriBuilder(activity),
                    repository = state.details
                )
            instance.isAssignableFrom(AccountViewModel::class.java) ->
                AccountViewModel(
                    callbacks = this,
                    selectedAccount = profile,
                    repository = state.primary,
                    redirect = RedirectUriBuilder(activity)
                )
            // When there is no entry at currentIndex, a blank date picker in the default locale is
            // used.
            instance.isAssignableFrom(ItemViewModel::class.java) ->
                ItemViewModel(
                    view = this,
                    argsProvider = profile,
                    repository = state.items[currentIndex] ?: DatePickerViewModel(Locales.defaultLocale()),
                    redirectUriBuilder = RedirectUriBuilder(activity)
                )
            instance.isAssignableFrom(SelectionViewModel::class.java) ->
                SelectionViewModel(
                    host = this,
                    settings = profile,
                    model = state,
                    dialog = RedirectUriBuilder(activity),
                    label = activity.getString(StringIds.label_select_date)
                )
            else -> super.create(instance)
        }
        // T is erased, so a mismatched request fails with ClassCastException where the caller uses
        // the result, not here.
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }

    /**
     * Pops only when ProfileRoute is on top; called on any other screen it leaves the back stack
     * as it is.
     */
    override fun refreshContent() {
        if (navController?.isCurrentRoute(AppNavGraph.Route.ProfileRoute) == true)
            navController?.popBackStack()
    }

    /**
     * Opens ProfileRoute, the screen that refreshContent pops.
     */
    override fun navigateBack() {
        navController?.navigateTo(this, AppNavGraph.Route.ProfileRoute)
    }

    /**
     * The guard is registered before navigating to the start route, so back on that first screen
     * is handled from its first display.
     */
    override fun attach(nav: NavigationHost) {
        super.attach(nav)
        setNavigationListener(this)
        // Throws ClassCastException unless the step is a ContactStep. ADDRESS_AND_PHONE starts at
        // LoginRoute; any other mode starts at SettingsRoute.
        val route = if ((profile.action as Screen.ContactStep).contactDetailsType == AddressMode.ADDRESS_AND_PHONE)
            AppNavGraph.Route.LoginRoute else AppNavGraph.Route.SettingsRoute
        // The guard's action keeps currentIndex in step with onAttach, which raised it just before
        // opening HistoryRoute.
        registerTarget(route, NavigationGuard.RouteMatchGuard(controllerProvider = this::currentNavController,
            onMatch = {
                // Check if the current screen is the HistoryScreen
                if (navController?.isCurrentRoute(AppNavGraph.Route.HistoryRoute) == true) {
                    currentIndex-- // Step back to the previous entry
                }
                // Proceed with popping the back stack
                navController?.popBackStack()
            }))
        navController?.navigateTo(this, route)
    }

    /**
     * attach passes this flow, so the presenter is bound to the flow itself.
     */
    override fun setNavigationListener(themeRepository: ScreenNode) {
        deepLinkRouter.bind(themeRepository)
    }

    /**
     * Opens DetailRoute with no arguments.
     */
    override fun navigateBack2() {
        navController?.navigateTo(this, AppNavGraph.Route.DetailRoute)
    }

    /**
     * Example for the account or item case: with currentIndex 0 and canRemove(0) true, the date at
     * 0 is read and setDate(0) is called. currentIndex then becomes 1 and HistoryRoute opens with
     * that date as its filter. With canRemove(0) false, clearAfter(0) runs, SearchRoute opens and
     * currentIndex stays 0.
     */
    override fun onAttach(view: ViewModel) {
        when (view) {
            is DetailViewModel -> {
                navController?.navigateTo(this, AppNavGraph.Route.SettingsRoute)
            }
            is AccountViewModel, is ItemViewModel -> {
                if (state.canRemove(currentIndex)) {
                    // A null date while canRemove is true throws IllegalArgumentException with the
                    // message from bk_2.a.
                    val date = requireNotNull(state.dateAt(currentIndex)) {
                        bk_2.a(1336)
                    }
                    // setDate gets the index before it is raised, so the date read and the date
                    // set belong to the same entry.
                    state.setDate(currentIndex)
                    currentIndex++
                    navController?.navigateTo(
                        this,
                        AppNavGraph.Route.HistoryRoute,
                        AppNavGraph.Route.HistoryRoute.HistoryFilterArgs(date)
                    )
                } else {
                    state.clearAfter(currentIndex)
                    navController?.navigateTo(this, AppNavGraph.Route.SearchRoute)
                }
            }
            is SelectionViewModel -> {
                // Finish the flow
                dismiss()
            }
        }
    }
}
