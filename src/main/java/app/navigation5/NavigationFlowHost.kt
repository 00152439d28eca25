/*
 * Turns one account's payment-setting actions into click handlers and hosts the screens they open.
 * On attach it registers a back guard for the home route and opens it. As view-model factory it
 * builds a PaymentSettingsViewModel for the account and keeps it in two fields, which refreshData
 * and the bank-switch action rely on later, so both depend on create having run first.
 * openPaymentMethod picks a builder by action kind, and each handler adds a child node when
 * invoked: a bank-switch sheet, a flow coordinator, a DetailNavigationHost or a
 * QuestionnaireLauncher. Kinds with nothing to open yield null.
 */
package app.navigation5

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.account6.Account
import app.alert.SettingsItem
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.domain2.FeatureRegistry
import app.domain2.ProductFeature
import app.inapp.InAppMessageHost
import app.inapp.QuestionnaireLauncher
import app.links.LinkDataSource
import app.mapping14.AccountSettingsMappers
import app.nav.graph.AppNavGraph
import app.navigation.base.NavRoute
import app.navigation.host.NavFlowCoordinator
import app.navigation13.navigateWithCallback
import app.paymentsheet.SheetHost
import app.strings.StringIds
import app.strings.StringLookup
import app.ui6.Refreshable
import bank.setup.ConfigApplier
import bank.setup.PaymentSetup
import bank.setup.PaymentSettingsViewModel
import bulk.AccountModel
import bulk.AccountModel.ActionKind
import bulk.AccountModel.SelectionType

class NavigationFlowHost(
    val activity: Activity,
    private val flowParams: Account
) : ScreenNode(),
    InAppMessageHost.CloseListener,
    PaymentSettingsViewModel.PaymentNavigator,
    BackHandler {

    /**
     * Set only in create and null until then, so PlainAction.onClose does nothing before the view
     * model exists.
     */
    private var viewModel: ConfigApplier? = null
    private val callbackDispatcher = BackPressHandler()
    /**
     * Holds the same instance as viewModel, assigned in create. refreshData throws
     * UninitializedPropertyAccessException if it runs before create.
     */
    private lateinit var refresher: Refreshable

    private fun createPlainAction(accountId: String): () -> Unit = PlainAction(this, accountId)

    private fun createTransferAction(
        accountId: String,
        action: AccountModel.AccountAction,
        switchType: SelectionType?
    ): (() -> Unit)? {
        // The screen id is the kind's own label for Transfer, Payment and Deposit, and the account
        // id for Self. Any other kind returns null, so no handler is offered.
        val kind = action.kind
        val screen = when (kind) {
            is ActionKind.Transfer -> kind.label
            is ActionKind.Payment -> kind.label
            is ActionKind.Deposit -> kind.label
            is ActionKind.Self -> accountId
            else -> null
        } ?: return null

        return {
            // The link source is looked up when the handler runs, not when it is built. If none is
            // found, the click does nothing.
            val source = AccountSettingsMappers.counterForAction(action)
            if (source != null) {
                // Example: for Self on account "A", the screen id is "A" with no secondary id. For
                // a Transfer kind labelled "T" on "A", the screen id is "T" and the secondary id
                // is "A".
                val secondary = if (kind is ActionKind.Self) null else accountId
                launchScreen(
                    screenId = screen,
                    secondaryId = secondary,
                    dataSource = source,
                    accountId = action.label,
                    switchType = switchType
                )
            }
        }
    }

    private fun createWrapperAction(
        accountId: String,
        kind: ActionKind,
        accountName: String,
        switchType: SelectionType?
    ): (() -> Unit)? {
        // Unlike the transfer path, the source is resolved while building, and a missing source
        // means no handler at all. The account id becomes the screen id, and the action's label is
        // passed on as the launcher's url.
        val source = AccountSettingsMappers.counterForEvent(kind) ?: return null
        return {
            launchScreen(
                screenId = accountId,
                secondaryId = null,
                dataSource = source,
                accountId = accountName,
                switchType = switchType
            )
        }
    }

    private fun createNavigateAction(accountId: String): () -> Unit = {
        addChild(NavFlowCoordinator(activity, accountId = accountId))
    }

    /**
     * The cast holds because openPaymentMethod calls this only from its Detail branch. Any other
     * kind would throw ClassCastException when the handler runs.
     */
    private fun createDetailAction(accountId: String, action: ActionKind): () -> Unit = {
        addChild(
            DetailNavigationHost(
                activity = activity,
                primaryArg = accountId,
                secondaryArg = (action as ActionKind.Detail).key
            )
        )
    }

    private fun launchScreen(
        screenId: String,
        secondaryId: String?,
        dataSource: LinkDataSource,
        accountId: String,
        switchType: SelectionType?
    ) {
        val title = activity.getString(StringIds.DIALOG_TITLE)
        // The switch row is built only when a selection type is given; otherwise config is null.
        val switchItem = switchType?.let { SettingsItem.SwitchItem(it.title, subtitle = it.subtitle) }
        addChild(
            QuestionnaireLauncher(
                activity = activity,
                screen = this,
                session = dataSource,
                sessionId = screenId,
                sessionTag = secondaryId,
                url = accountId,
                fallbackUrl = title,
                config = switchItem
            )
        )
    }

    override fun openPaymentMethod(
        accountId: String,
        action: AccountModel.AccountAction,
        switchType: SelectionType?
    ): (() -> Unit)? {
        // A disabled action gets no handler, whatever its kind.
        if (!action.enabled) return null

        // This when has no else branch, so it must cover every ActionKind, and a new kind will not
        // compile until it is placed in one of the branches.
        return when (val kind = action.kind) {
            is ActionKind.GaldeTor -> {
                // The feature check runs while the handler is being built, so with bank switching
                // off this call throws instead of returning null.
                if (!FeatureRegistry.evaluate(ProductFeature.BANK_SWITCH)) {
                    throw UnsupportedOperationException(StringLookup.lookup(55810))
                }
                createPlainAction(accountId)
            }
            is ActionKind.Navigate -> createNavigateAction(accountId)
            is ActionKind.Detail -> createDetailAction(accountId, action.kind)
            is ActionKind.Transfer, is ActionKind.Payment, is ActionKind.Deposit, is ActionKind.Self ->
                createTransferAction(accountId, action, switchType)
            is ActionKind.Statement,
            is ActionKind.Placeholder,
            is ActionKind.Manual,
            is ActionKind.Offline,
            is ActionKind.Dispute,
            is ActionKind.Legacy,
            is ActionKind.Card,
            is ActionKind.Loan,
            is ActionKind.Savings,
            is ActionKind.Invoice ->
                createWrapperAction(accountId, action.kind, action.label, switchType)
            // These kinds offer no action
            is ActionKind.Insurance,
            is ActionKind.Tax,
            is ActionKind.Investment,
            is ActionKind.Bill -> null
        }
    }

    override fun addBackPressedCallback(callback: OnBackPressedCallback) {
        callbackDispatcher.onBackPressed(callback)
    }

    override fun registerHandler(route: NavRoute, callback: BackCallback) {
        callbackDispatcher.registerAction(route, callback)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return (if (modelClass.isAssignableFrom(PaymentSettingsViewModel::class.java)) {
            // The saved state comes from whichever entry is current when the factory is called,
            // and is null when there is no controller.
            val targetEntry = navControllerOrNull?.currentBackStackEntry
            val viewModel = PaymentSettingsViewModel(
                navigator = this,
                session = flowParams,
                savedState = targetEntry?.savedStateHandle
            )
            this.refresher = viewModel
            this.viewModel = viewModel
            viewModel
        } else {
            super.create(modelClass)
        }) as T
    }

    override fun reload() {
        navControllerOrNull?.popBackStack()
        dismiss()
    }

    override fun refreshData() {
        refresher.refresh()
    }

    override fun attach(host: NavigationHost) {
        super.attach(host)
        // As in the other hosts, the guard for the route is registered before navigating to it.
        val homeRoute = AppNavGraph.Destination.HomeDestination
        registerHandler(
            route = homeRoute,
            callback = NavigationGuard.PopAndNotifyGuard(
                this::getNavController,
                this
            )
        )
        navControllerOrNull?.also { controller ->
            controller.navigateWithCallback(
                screenNode = this,
                route = homeRoute
            )
        }
    }

    /**
     * The bank-switch action: opens the bank-switch flow ([SheetHost]) for [accountId] as a child
     * of [host]. The flow tells its listener only when the switch request is rejected, and the
     * settings screen then shows that status.
     */
    private class PlainAction(
        private val host: NavigationFlowHost,
        private val accountId: String
    ) : () -> Unit, SheetHost.CloseListener {
        override fun invoke() {
            host.addChild(SheetHost(activity = host.activity, publishableKey = accountId, listener = this))
        }

        override fun onClose() {
            // Passes the rejected status to the settings view model, if create has already
            // produced one.
            host.viewModel?.apply(PaymentSetup.SetupStatus.BANK_SWITCH_CONFIRMATION_REJECTED)
        }
    }
}
