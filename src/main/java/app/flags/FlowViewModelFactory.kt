/*
 * Builds the ViewModels for a card-management flow and serves as the callback target for each of
 * them, so every screen's actions come back to this one object. When a ViewModel reports a choice,
 * the matching callback stores it in a field (paymentContext, region, date, choice, option,
 * pendingResult or contactlessEnabled), may set result flags and fire a tracking event, and then
 * navigates. When the next screen asks for its ViewModel, create reads those same fields. The
 * order of calls therefore matters: a field must be written before create or a when-based callback
 * reads it. Back-press handling is forwarded to a shared BackPressHandler.
 */
package app.flags

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import androidx.navigation.NavOptionsBuilder
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.billing.BookingDetail
import app.billing.Booking
import app.billing.BookingKind
import app.billing.CardLimitConfig
import app.billing.CardValidityWindow
import app.billing.ContactlessRule
import app.billing.NamedCode
import app.billing.PaymentOptions
import app.cardmanagement.CardBlockTracker
import app.cardmanagement.CardContactlessTracker
import app.cardmanagement.CardGeoBlockTracker
import app.cardmanagement.CardLimitPendingTracker
import app.cardmanagement.CardLimitScreen
import app.cardmanagement.CardReplacementSummaryScreen
import app.cardmanagement.PinDisplayScreen
import app.config3.SplitSecret
import app.datefilter.DateFilterSummaryViewModel
import app.datefilter.DateFilterViewModel
import app.blocking3.LoadViewModel
import app.blocking3.TextInputViewModel
import app.flow5.openUrl
import app.flow5.sendEmail
import app.list4.ListViewModel
import app.locale.LocaleManager
import app.navigation.base.NavRoute
import app.navigation13.NavigationUtils
import app.period.CardSettingsViewModel
import app.period.PeriodViewModel
import app.screens2.RouteRegistrar.Route.Destinations.AlertsRoute
import app.screens2.RouteRegistrar.Route.Destinations.CardReplacementConfirmRoute
import app.screens2.RouteRegistrar.Route.Destinations.CardReplacementRoute
import app.screens2.RouteRegistrar.Route.Destinations.CardsRoute
import app.screens2.RouteRegistrar.Route.Destinations.ContactlessRoute
import app.screens2.RouteRegistrar.Route.Destinations.DocumentsRoute
import app.screens2.RouteRegistrar.Route.Destinations.FisActionRoute
import app.screens2.RouteRegistrar.Route.Destinations.HelpRoute
import app.screens2.RouteRegistrar.Route.Destinations.LimitsRoute
import app.screens2.RouteRegistrar.Route.Destinations.LoyaltyRoute
import app.screens2.RouteRegistrar.Route.Destinations.NotificationsRoute
import app.screens2.RouteRegistrar.Route.Destinations.OffersRoute
import app.screens2.RouteRegistrar.Route.Destinations.ProfileRoute
import app.screens2.RouteRegistrar.Route.Destinations.RewardsRoute
import app.screens2.RouteRegistrar.Route.Destinations.SettingsRoute
import app.screens2.RouteRegistrar.Route.Destinations.StatementsRoute
import app.screens2.RouteRegistrar.Route.Destinations.SupportRoute
import app.strings.StringIds
import app.strings.StringLookup
import cards.ui.CardListViewModel
import cardcontrol.CardControlViewModel
import payment.contactless.ContactlessViewModel
import payment.contactless.PaymentViewModel
import ui.itemlist.ItemListViewModel
import ui.session.DetailViewModel
import ui.session.SelectionViewModel
import ui.viewmodel2.ItemViewModel
import ui.viewmodel2.OptionsViewModel
import ui.viewmodel2.ScreenViewModel
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale

/**
 * locale and zoneId are resolved once at construction and then passed unchanged to date-aware
 * ViewModels. ZoneId.of throws a DateTimeException if the zone_id string resource is not a valid
 * zone ID, so a bad resource fails when the factory is constructed.
 */
class FlowViewModelFactory(
    private val activity: Activity,
    private val locale: Locale = LocaleManager.from(activity).locale,
    private val zoneId: ZoneId =
        ZoneId.of(activity.getString(StringIds.zone_id)),
) : ScreenNode(),
    CardListViewModel.CardActions,
    LoadViewModel.LoadActions,
    TextInputViewModel.InputActions,
    ListViewModel.ListActions,
    DateFilterViewModel.Navigator2,
    DateFilterSummaryViewModel.Callback,
    CardControlViewModel.CardControlActions,
    OptionsViewModel.OptionsListener,
    ScreenViewModel.ScreenListener,
    ItemViewModel.ItemListener,
    ContactlessViewModel.Navigator2,
    PaymentViewModel.Callback,
    PeriodViewModel.Navigator2,
    CardSettingsViewModel.Listener,
    ItemListViewModel.ItemActions,
    DetailViewModel.Navigator2,
    SelectionViewModel.Callback,
    BackHandler {

    /**
     * Holds every back callback and route event registered through addBackCallback and
     * registerEvent, so those registrations live as long as this factory.
     */
    private val eventBus = BackPressHandler()
    /**
     * Built once from the activity's resources and shared by every TextInputViewModel and
     * ItemViewModel this factory creates.
     */
    private val resourceStrings = FeatureFlagsProvider.createFlags(activity.resources)

    /**
     * Written only by onBlockedChanged and read only when a TextInputViewModel is created. Until
     * the first onBlockedChanged call, new TextInputViewModels receive false.
     */
    private var contactlessEnabled: Boolean = false
    /**
     * Set by selectItem or replaced by handleAction. Most branches of create, and setVisible,
     * reset, openDetail and close, read it. Reading it before either setter has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var paymentContext: BookingDetail
    /**
     * region and date are always written together by onRangeSelected and read together by
     * DateFilterSummaryViewModel. A null date is passed on as-is.
     */
    lateinit var region: CardValidityWindow.CardRegion
    private var date: LocalDate? = null
    /**
     * Set by onSaved and read when a CardSettingsViewModel is created. It must be set before that
     * ViewModel is requested.
     */
    lateinit var choice: CardLimitConfig.LimitScope
    /**
     * Set by onSelect(channel) just before navigating, so a PeriodViewModel created afterwards
     * gets the chosen channel.
     */
    lateinit var option: CardLimitConfig.LimitChannel
    /**
     * Filled by openItem and consumed by the SelectionViewModel branch of create, which swaps in a
     * new SplitSecret after use.
     */
    lateinit var pendingResult: SplitSecret

    /**
     * The guard is registered before navigating, so it is already in place when RewardsRoute
     * shows. It gets requireNavController as a function reference, so the controller is looked up
     * only when the guard runs. With no controller, the guard is still registered but no
     * navigation happens.
     */
    override fun attach(host: NavigationHost?) {
        super.attach(host)

        val rewardsRoute = RewardsRoute
        registerEvent(rewardsRoute, NavigationGuard.PopAndNotifyGuard(this::requireNavController, this))
        navController?.let { NavigationUtils.navigateTo(it, this, rewardsRoute) }
    }

    /**
     * Stores the item for the next SelectionViewModel and records the tracking event. It then
     * opens DocumentsRoute, popping everything above the LimitsRoute entry while keeping that
     * entry.
     */
    override fun openItem(item: SplitSecret) {
        pendingResult = item
        PinDisplayScreen.clickRequestPin()
        navController?.let { NavigationUtils.navigateTo(it, this, DocumentsRoute, popUpTo = PopUpToPinLambda) }
    }

    override fun setLoading() {
        navController?.let { NavigationUtils.navigateTo(it, this, OffersRoute) }
    }

    /**
     * The flags are published before navigating, while the LimitsRoute and RewardsRoute entries
     * still exist. A scope that is none of the four checked subtypes fires no tracking event but
     * still navigates.
     */
    override fun onSaved(scope: CardLimitConfig.LimitScope) {
        choice = scope

        publishBackStackResults()
        if (scope is CardLimitConfig.LimitScope.DefaultScope) {
            CardLimitScreen.clickConfirmPermanentLimit()
        } else if (scope is CardLimitConfig.LimitScope.BlockedScope) {
            CardLimitPendingTracker.trackLimitCancelConfirm()
        } else if (scope is CardLimitConfig.LimitScope.AllowedScope) {
            CardLimitScreen.clickCancelTemporaryLimit()
        } else if (scope is CardLimitConfig.LimitScope.DatedScope) {
            CardLimitScreen.clickConfirmTemporaryLimit()
        }
        navController?.let { NavigationUtils.navigateTo(it, this, HelpRoute, popUpTo = PopUpToPinReminderLambda) }
    }

    /**
     * Only stores the detail; the ViewModels created afterwards read it.
     */
    override fun selectItem(detail: BookingDetail) {
        paymentContext = detail
    }

    /**
     * Tests the branches top to bottom and uses the first match. isAssignableFrom is also true for
     * supertypes: asking for ViewModel::class itself matches the first branch and yields a
     * CardListViewModel. Each branch reads the lateinit fields at call time, so the ViewModel
     * captures the state current at that moment.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val model = if (modelClass.isAssignableFrom(CardListViewModel::class.java)) {
            CardListViewModel(
                this,
                navController?.currentBackStackEntry?.savedStateHandle,
            )
        } else if (modelClass.isAssignableFrom(ListViewModel::class.java)) {
            ListViewModel(this, paymentContext, navController?.currentBackStackEntry?.savedStateHandle)
        } else if (modelClass.isAssignableFrom(LoadViewModel::class.java)) {
            LoadViewModel(this, paymentContext.booking, paymentContext.detail.type)
        } else if (modelClass.isAssignableFrom(TextInputViewModel::class.java)) {
            TextInputViewModel(this, contactlessEnabled, resourceStrings)
        } else if (modelClass.isAssignableFrom(DateFilterViewModel::class.java)) {
            DateFilterViewModel(this, paymentContext.booking, paymentContext.detail.type, zoneId)
        } else if (modelClass.isAssignableFrom(DateFilterSummaryViewModel::class.java)) {
            DateFilterSummaryViewModel(this, region, date)
        } else if (modelClass.isAssignableFrom(CardControlViewModel::class.java)) {
            CardControlViewModel(this, paymentContext.booking, paymentContext.detail.type)
        } else if (modelClass.isAssignableFrom(OptionsViewModel::class.java)) {
            OptionsViewModel(this, paymentContext.booking, paymentContext.detail.type)
        } else if (modelClass.isAssignableFrom(ScreenViewModel::class.java)) {
            ScreenViewModel(this, paymentContext.booking)
        } else if (modelClass.isAssignableFrom(ItemViewModel::class.java)) {
            ItemViewModel(this, resourceStrings)
        } else if (modelClass.isAssignableFrom(ContactlessViewModel::class.java)) {
            ContactlessViewModel(this, paymentContext.booking, paymentContext.detail.type)
        } else if (modelClass.isAssignableFrom(PaymentViewModel::class.java)) {
            PaymentViewModel(this)
        } else if (modelClass.isAssignableFrom(PeriodViewModel::class.java)) {
            PeriodViewModel(this, paymentContext.booking, option, paymentContext.detail.type, locale, zoneId)
        } else if (modelClass.isAssignableFrom(CardSettingsViewModel::class.java)) {
            CardSettingsViewModel(this, choice)
        } else if (modelClass.isAssignableFrom(ItemListViewModel::class.java)) {
            ItemListViewModel(this, paymentContext.booking, paymentContext.detail.type)
        } else if (modelClass.isAssignableFrom(DetailViewModel::class.java)) {
            DetailViewModel(this, paymentContext.booking, paymentContext.detail.type)
        } else if (modelClass.isAssignableFrom(SelectionViewModel::class.java)) {
            val selectionViewModel = SelectionViewModel(this, pendingResult)
            // The pending result is handed over once, then replaced by a fresh one
            pendingResult = SplitSecret()

            selectionViewModel
        } else {
            // An unmatched class fails here with the looked-up message prefix followed by the
            // class's simple name.
            throw IllegalArgumentException(StringLookup.lookup(36928) + modelClass.simpleName)
        } as T

        // The cast is unchecked; the branch test above is what keeps the returned type consistent
        // with modelClass.
        return model as T
    }

    /**
     * Both back-handling overrides delegate straight to eventBus.
     */
    override fun addBackCallback(callback: OnBackPressedCallback) {
        eventBus.addBackCallback(callback)
    }

    override fun registerEvent(route: NavRoute, callback: BackCallback) {
        eventBus.registerEvent(route, callback)
    }

    /**
     * FIS bookings go to the FIS action screen with REPLACE. Every other kind goes to AlertsRoute.
     */
    override fun setVisible() {
        when (paymentContext.booking.kind) {
            BookingKind.FIS -> openBoundary()

            else -> showTrusted()
        }
    }

    override fun onSelect(channel: CardLimitConfig.LimitChannel) {
        option = channel
        navController?.let { NavigationUtils.navigateTo(it, this, SupportRoute) }
    }

    /**
     * Opens LimitsRoute, popping the stack back to the RewardsRoute entry while keeping that
     * entry.
     */
    override fun onClose() {
        navController?.let { NavigationUtils.navigateTo(it, this, LimitsRoute, popUpTo = PopUpToSettingsLambda) }
    }

    /**
     * Only FIS bookings navigate, to the FIS action screen with ACTIVATE. Other kinds do nothing.
     */
    override fun reset() {
        when (paymentContext.booking.kind) {
            BookingKind.FIS -> showOverviewAny()

            else -> Unit
        }
    }

    /**
     * The screen is popped first and then dismiss runs.
     */
    override fun reload() {
        navController?.popBackStack()
        dismiss()
    }

    /**
     * FIS bookings go to the FIS action screen with BLOCK. Other kinds go to SettingsRoute.
     */
    override fun openDetail() {
        when (paymentContext.booking.kind) {
            BookingKind.FIS -> showAlertSummary()

            else -> showSummaryPlus()
        }
    }

    override fun onDismiss() {
        navController?.popBackStack()
    }

    /** Leaves the limit period screen without saving: the same step back as [onDismiss]. */
    override fun cancel() = onDismiss()

    /**
     * Only FIS bookings navigate, with PIN_REMINDER. Other kinds do nothing.
     */
    override fun close() {
        when (paymentContext.booking.kind) {
            BookingKind.FIS -> showAnyDocument()

            else -> Unit
        }
    }

    /**
     * Replaces any earlier context with a new BookingDetail, so every ViewModel created after this
     * call works on this booking and code.
     */
    override fun handleAction(code: NamedCode, booking: Booking) {
        paymentContext = BookingDetail(booking, code)
        navController?.let { NavigationUtils.navigateTo(it, this, LimitsRoute) }
    }

    override fun select() {
        navController?.let { NavigationUtils.navigateTo(it, this, StatementsRoute) }
    }

    /**
     * Stores the range for DateFilterSummaryViewModel before publishing flags. Only EUROPE and
     * WORLD fire a tracking event; any other region navigates without one.
     */
    override fun onRangeSelected(cardRegion: CardValidityWindow.CardRegion, selectedDate: LocalDate?) {
        region = cardRegion
        date = selectedDate

        publishBackStackResults()
        if (cardRegion == CardValidityWindow.CardRegion.EUROPE) {
            CardGeoBlockTracker.trackGeoBlockConfirmEurope()
        } else if (cardRegion == CardValidityWindow.CardRegion.WORLD) {
            CardGeoBlockTracker.trackGeoBlockConfirmWorld()
        }
        navController?.let { NavigationUtils.navigateTo(it, this, NotificationsRoute, popUpTo = PopUpToRegionLambda) }
    }

    /**
     * NoMethod is tracked as damaged, and any CardMethod as stolen or lost. The method is passed
     * to the replacement screen as a route argument, not kept in a field.
     */
    override fun onSelect(method: PaymentOptions.PaymentMethod) {
        publishBackStackResults()
        if (method == PaymentOptions.PaymentMethod.NoMethod) {
            CardReplacementSummaryScreen.clickConfirmDamaged()
        } else if (method is PaymentOptions.PaymentMethod.CardMethod) {
            CardReplacementSummaryScreen.clickConfirmStolenLost()
        }
        navController?.let {
            NavigationUtils.navigateTo(
                it,
                this,
                CardReplacementRoute,
                CardReplacementRoute.CardReplacementArgs(method),
                popUpTo = PopUpToBlockLambda)
        }
    }

    /**
     * Unlike onSelect(method), this publishes no flags, fires no tracking event and pops nothing;
     * it only pushes the confirm screen with the method.
     */
    override fun onMethodSelected(method: PaymentOptions.PaymentMethod) {
        navController?.let {
            NavigationUtils.navigateTo(
                it,
                this,
                CardReplacementConfirmRoute,
                CardReplacementConfirmRoute.CardReplacementConfirmArgs(method))
        }
    }

    override fun retry() {
        navController?.let { NavigationUtils.navigateTo(it, this, CardsRoute) }
    }

    /**
     * The state travels to ContactlessRoute as an argument. Only the CONTACTLESS and
     * NOT_CONTACTLESS values fire a tracking event.
     */
    override fun saveContactlessType(contactless: ContactlessRule.ContactlessState) {
        publishBackStackResults()
        if (contactless == ContactlessRule.ContactlessState.CONTACTLESS) {
            CardContactlessTracker.trackContactlessEnable()
        } else if (contactless == ContactlessRule.ContactlessState.NOT_CONTACTLESS) {
            CardContactlessTracker.trackContactlessConfirm()
        }
        navController?.let {
            NavigationUtils.navigateTo(
                it,
                this,
                ContactlessRoute,
                ContactlessRoute.ContactlessTypeArgs(contactless),
                popUpTo = PopUpToCardLambda)
        }
    }

    /**
     * The flag is stored before publishing so a later TextInputViewModel sees it. true is tracked
     * as a block confirm and false as an unblock confirm.
     */
    override fun onBlockedChanged(blocked: Boolean) {
        contactlessEnabled = blocked

        publishBackStackResults()
        if (blocked) {
            CardBlockTracker.trackBlockConfirm()
        } else {
            CardBlockTracker.trackUnblockConfirm()
        }
        navController?.let { NavigationUtils.navigateTo(it, this, ProfileRoute, popUpTo = PopUpToContactlessLambda) }
    }

    /**
     * The input string is handed unchanged to the activity's openUrl extension.
     */
    override fun onInput(s: String) {
        activity.openUrl(s)
    }

    /**
     * Both strings are forwarded unchanged to the activity's sendEmail extension.
     */
    override fun saveSettings(setting: String, value: String) {
        activity.sendEmail(setting, value)
    }

    // Sets a true flag under each key in the saved state of the matching back stack entry
    private fun publishBackStackResults() {
        // getBackStackEntry throws IllegalArgumentException when the route is not on the back
        // stack. The safe calls only cover a missing controller, so both the LimitsRoute and
        // RewardsRoute entries must exist whenever a confirm callback runs.
        val statements: MutableMap<String, String> = mutableMapOf(
            StringLookup.lookup(36916) to LimitsRoute.route,
            StringLookup.lookup(36917) to RewardsRoute.route,
        )

        for ((key, value) in statements) {
            navController?.getBackStackEntry(value)?.savedStateHandle?.set(key, true)
        }
    }

    /**
     * Each private helper below navigates once and returns null when there is no controller.
     * Callers use them as when branches and ignore the result.
     */
    private fun showOverviewAny() =
        navController?.let { NavigationUtils.navigateTo(it, this, FisActionRoute, FisActionRoute.FisActionArgs(CardControlViewModel.PendingAction.ACTIVATE)) }

    private fun showTrusted() =
        navController?.let { NavigationUtils.navigateTo(it, this, AlertsRoute) }

    private fun openBoundary() =
        navController?.let { NavigationUtils.navigateTo(it, this, FisActionRoute, FisActionRoute.FisActionArgs(CardControlViewModel.PendingAction.REPLACE)) }

    private fun showAnyDocument() =
        navController?.let { NavigationUtils.navigateTo(it, this, FisActionRoute, FisActionRoute.FisActionArgs(CardControlViewModel.PendingAction.PIN_REMINDER)) }

    private fun showSummaryPlus() =
        navController?.let { NavigationUtils.navigateTo(it, this, SettingsRoute) }

    private fun showAlertSummary() =
        navController?.let { NavigationUtils.navigateTo(it, this, FisActionRoute, FisActionRoute.FisActionArgs(CardControlViewModel.PendingAction.BLOCK)) }

    override fun showEmpty() {
        navController?.let { NavigationUtils.navigateTo(it, this, LoyaltyRoute) }
    }

    /**
     * Each of these objects implements the navigation options function.
     * NavOptionsBuilder.popUpTo(route) without inclusive keeps the target entry and removes only
     * what lies above it.
     */
    @Suppress("ObjectLiteralToLambda")
    private object PopUpToContactlessLambda: (NavOptionsBuilder) -> Unit {
        override fun invoke(p1: NavOptionsBuilder) {
            p1.popUpTo(LimitsRoute.route)
        }
    }

    @Suppress("ObjectLiteralToLambda")
    private object PopUpToPinLambda: (NavOptionsBuilder) -> Unit {
        override fun invoke(p1: NavOptionsBuilder) {
            p1.popUpTo(LimitsRoute.route)
        }
    }

    @Suppress("ObjectLiteralToLambda")
    private object PopUpToCardLambda: (NavOptionsBuilder) -> Unit {
        override fun invoke(p1: NavOptionsBuilder) {
            p1.popUpTo(LimitsRoute.route)
        }
    }

    /**
     * This object pops back to the RewardsRoute entry, while each of the other objects pops back
     * to LimitsRoute.
     */
    @Suppress("ObjectLiteralToLambda")
    private object PopUpToSettingsLambda: (NavOptionsBuilder) -> Unit {
        override fun invoke(p1: NavOptionsBuilder) {
            p1.popUpTo(RewardsRoute.route)
        }
    }

    @Suppress("ObjectLiteralToLambda")
    private object PopUpToRegionLambda: (NavOptionsBuilder) -> Unit {
        override fun invoke(p1: NavOptionsBuilder) {
            p1.popUpTo(LimitsRoute.route)
        }
    }

    @Suppress("ObjectLiteralToLambda")
    private object PopUpToPinReminderLambda: (NavOptionsBuilder) -> Unit {
        override fun invoke(p1: NavOptionsBuilder) {
            p1.popUpTo(LimitsRoute.route)
        }
    }

    @Suppress("ObjectLiteralToLambda")
    private object PopUpToBlockLambda: (NavOptionsBuilder) -> Unit {
        override fun invoke(p1: NavOptionsBuilder) {
            p1.popUpTo(LimitsRoute.route)
        }
    }
}
