package app.host

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import app.account.PaymentViewModel
import app.account3.Destination
import app.account3.Formatter
import app.account3.NamePair
import app.account3.PayeeLookup
import app.account6.Account
import app.analytics5.PaymentSuccessTracker
import app.banking.session.NavigationHost
import app.banking.session.NestedNavigator
import app.banking.session.ScreenNode
import app.base.BaseScreen
import app.consent2.ResultScreenFactory
import app.detail2.DetailViewModel
import app.dialog5.RedirectUriBuilder
import app.finance.BillingFrequency
import app.finance.Code
import app.finance.RecurringSchedule
import app.locale.LocaleManager
import app.mapping5.frequencyLabelRes
import app.navigation13.NavigationUtils
import app.navroutes.NavRoutes
import app.rating.RatingPrompter
import app.rationale.BasePresenter
import app.recurrence.RecurrenceViewModel
import app.scan.viewmodel.ScanViewModel
import app.screen.ScreenInfoHelper
import app.strings.StringIds
import app.strings.StringLookup
import app.viewmodel3.DismissViewModel
import java.net.URI
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale
import kotlin.enums.EnumEntries
import kotlin.enums.enumEntries
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Hosts the screens of the payment flow and creates their view models.
 */
class HostScreen(
    private val activity: Activity,
    private val key: String?,
    private val graph: PayeeLookup? = null,
    private val locale: Locale = LocaleManager.getInstance(activity).currentLocale(),
    private val zoneId: ZoneId = ZoneId.of(activity.getString(StringIds.defaultZoneId)),
    private val prefs: RatingPrompter = RatingPrompter.create(activity)
) : ScreenNode(),
    PaymentViewModel.PaymentView, DetailViewModel.Navigator2,
    DismissViewModel.DismissListener, ScanViewModel.Callback,
    RecurrenceViewModel.Callbacks, BaseScreen.BaseHost {

    /**
     * Attaches and then initializes the starting screen.
     *
     * @param host The [NavigationHost] this screen is attached to.
     */
    override fun attach(host: NavigationHost) {
        super.attach(host)
        // The delegate needs this screen as its view before navigation, since handleUri and
        // bindItems forward to it.
        attachParent(this)
        // Nothing is shown when no nav controller is available yet.
        navController?.let { NavigationUtils.navigateTo(it, this, NavRoutes.Route.ThirdRoute) }
    }

    /**
     * Emits the stored route once an account child screen attaches.
     *
     * @param child The attached child screen.
     */
    override fun onChildAttached(child: ScreenNode) {
        super.onChildAttached(child)
        if (child is ActivityViewModelFactory) {
            // pendingRoute is not cleared after emitting, so attaching another such child later
            // emits the same route again unless storeRoute replaced it.
            val route = pendingRoute
            if (route != null) {
                // The flow has no replay and one extra buffer slot, so tryEmit never suspends.
                // With no collector, or with the slot already full, the route is lost.
                events.tryEmit(route)
            }
        }
    }

    /**
     * Stores the app's destination route.
     *
     * @param name The path for the next screen.
     */
    fun storeRoute(name: NamePair) {
        pendingRoute = name.second
    }

    /**
     * Attaches the destination route.
     *
     * @param base The [ScreenNode] for view bindings.
     */
    fun attachParent(base: ScreenNode) {
        delegate.attach(base)
    }

    /**
     * Updates the screen after the transaction finishes.
     *
     * @param dest       The transaction destination.
     * @param trackable  Whether to open the fourth route instead of the seventh.
     * @param expandable Passed on to the detail view model.
     */
    override fun showTransaction(
        dest: Destination,
        trackable: Boolean,
        expandable: Boolean
    ) {
        // Both values are set before navigating because create reads them when it builds
        // DetailViewModel for the new route.
        setDestination(dest)
        hasResult = expandable
        navController?.let {
            NavigationUtils.navigateTo(
                it,
                this,
                if (trackable) NavRoutes.Route.FourthRoute else NavRoutes.Route.SeventhRoute
            )
        }
    }

    /**
     * Opens the account screen for the given account.
     *
     * @param acct The account to show.
     */
    override fun showAccountId(acct: String) {
        // The factory's callback records the route that onChildAttached emits when such a child
        // attaches.
        val factory = ActivityViewModelFactory(activity, acct) { name -> storeRoute(name) }
        addChild(NestedNavigator.Factory.create(factory))
    }

    /**
     * Opens the review screen.
     *
     * @param items   The items to review.
     * @param account The selected account.
     * @param enabled The flag passed on to the review screen.
     */
    override fun showReview(items: List<*>, account: Account, enabled: Boolean) {
        val next = ResultScreenFactory(items, account, enabled)
        addChild(next)
    }

    /**
     * Handles screen transitions.
     */
    override fun onOpenDetail() {
        navController?.let { NavigationUtils.navigateTo(it, this, NavRoutes.Route.SixthRoute) }
    }

    /**
     * Navigates to the seventh route.
     */
    override fun onRetry() {
        navController?.let { NavigationUtils.navigateTo(it, this, NavRoutes.Route.SeventhRoute) }
    }

    /**
     * Cancels this and all screen stacks.
     */
    override fun onCancel() {
        // The cancel event is emitted before popping, under the same no-collector limits as any
        // tryEmit here.
        events.tryEmit(StringLookup.lookup(18448))
        val nav: NavController? = navController
        if (nav != null) {
            nav.popBackStack()
        }
    }

    /**
     * Closes this flow.
     */
    override fun close() {
        detach()
    }

    /**
     * Requests a rating, flags the previous back stack entry and closes this flow.
     */
    override fun onDismiss() {
        // The rating request comes first. The flag on the parent navigator's previous entry is
        // then set before this flow is dismissed, and it is skipped when the parent is not a
        // NestedNavigator.
        prefs.requestRating { PaymentSuccessTracker.onRequestReviewClicked() }
        (parent as? NestedNavigator)?.parentNavController?.previousBackStackEntry?.savedStateHandle?.set(
            StringLookup.lookup(18447),
            true
        )
        detach()
    }

    /**
     * Saves the recurrence settings.
     *
     * @param cal The recurrence settings.
     */
    override fun saveSettings(cal: RecurringSchedule) {
        val key = StringLookup.lookup(18456)
        navController?.previousBackStackEntry?.savedStateHandle?.set(
            StringLookup.lookup(18457),
            Bundle().apply {
                putSerializable(key, cal)
            }
        )
        // The schedule is handed to the previous back stack entry first, because onCancel pops the
        // current one.
        onCancel()
    }

    /**
     * Event flow for view model events.
     */
    private val events = MutableSharedFlow<String>(extraBufferCapacity = 1)
    private val eventFlow: SharedFlow<String> = events.asSharedFlow()


    /**
     * Creates the view model for this flow.
     *
     * @param cls The view model class.
     */
    override fun <T : ViewModel> create(cls: Class<T>): T {
        // The branches test whether cls is a supertype of each model, so a request for ViewModel
        // itself, or for a type several models share, is served by the first matching branch. Keep
        // the order in mind when adding cases.
        return when {
            cls.isAssignableFrom(PaymentViewModel::class.java) -> {
                // Without a nav controller the view model receives a null state handle.
                val entry = navController?.currentBackStackEntry
                val handle = entry?.savedStateHandle
                val code = Code.fromValue(StringLookup.lookup(18452))
                val builder = RedirectUriBuilder(activity)
                PaymentViewModel(
                    this,
                    handle,
                    key,
                    locale,
                    zoneId,
                    formatter,
                    graph,
                    code,
                    eventFlow,
                    uriBuilder = builder
                ) as T
            }
            cls.isAssignableFrom(DetailViewModel::class.java) -> {
                DetailViewModel(
                    this,
                    getDestination(),
                    getSelection(),
                    hasResult,
                    formatter
                ) as T
            }

            cls.isAssignableFrom(DismissViewModel::class.java) ->
                DismissViewModel(this) as T

            cls.isAssignableFrom(ScanViewModel::class.java) ->
                ScanViewModel(this, getSelection().type()) as T

            cls.isAssignableFrom(RecurrenceViewModel::class.java) -> {
                // With no start date, today's date comes from the system default zone, not from
                // zoneId.
                val date = getSelection().firstPossiblePaymentDate ?: LocalDate.now()
                // pendingArgs is lateinit. Creating RecurrenceViewModel before openRecurrence has
                // received a non-null schedule throws UninitializedPropertyAccessException.
                RecurrenceViewModel(this, date, pendingArgs, labels, zoneId, locale) as T
            }

            else -> throw IllegalArgumentException(StringLookup.lookup(18454) + cls.simpleName)
        }
    }


    private val delegate = BasePresenter()

    private var hasResult: Boolean = false

    override fun handleUri(uri: URI?) {
        delegate.handleUri(uri)
    }

    override fun showServiceScreen(titleRes: Int, items: List<Any>, screenInfo: ScreenInfoHelper.ScreenInfo, actions: List<Any>?) {
        delegate.showServiceScreen(titleRes, items, screenInfo, actions)
    }

    fun setSelection(account: Account) {
        this.selection = account
    }

    /**
     * This throws until setSelection or showSelectedAccount has run. DetailViewModel,
     * ScanViewModel and RecurrenceViewModel all read it.
     */
    fun getSelection(): Account {
        return this.selection
    }

    fun setDestination(destination: Destination) {
        this.destination = destination
    }

    /**
     * This throws until showTransaction has set a destination.
     */
    fun getDestination(): Destination {
        return this.destination
    }

    private lateinit var selection: Account

    private lateinit var destination: Destination

    private var pendingRoute: String? = null

    private lateinit var pendingArgs: RecurringSchedule

    /**
     * Formats numbers.
     */
    private val formatter: Formatter = AppConfigFactory.createAppConfig(activity.resources)

    /**
     * Maps each billing frequency to its label.
     */
    private val labels: Map<BillingFrequency, String> =
        StatusEntries.entries.associateWith { activity.getString(it.frequencyLabelRes()) }

    /**
     * associateWith keeps declaration order, so labels lists frequencies in the order of
     * BillingFrequency.
     */
    abstract class StatusEntries {

        companion object {
            @OptIn(ExperimentalStdlibApi::class)
            val entries: EnumEntries<BillingFrequency> = enumEntries<BillingFrequency>()

        }
    }

    /**
     * Keeps the given schedule, if any, and opens the recurrence screen.
     *
     * @param schedule The schedule to keep.
     */
    override fun openRecurrence(schedule: RecurringSchedule?) {
        // A null schedule leaves the previously stored one in place.
        if (schedule != null) {
            pendingArgs = schedule
        }
        navController?.let { NavigationUtils.navigateTo(it, this, NavRoutes.Route.FifthRoute) }
    }

    override fun showSelectedAccount(account: Account) {
        setSelection(account)
    }

    /**
     * [app.screen.BaseScreen.BaseHost] under this screen's name. Its hosts show the service screen
     * as handleActivityResult, with items and actions of any type.
     */
    interface BaseHost : app.screen.BaseScreen.BaseHost {
        fun handleActivityResult(
            requestCode: Int,
            resultCode: List<*>,
            data: app.screen.ScreenInfoHelper.ScreenInfo,
            config: List<*>?,
        )
    }
}
