/*
 * Coordinates an onboarding flow as a ScreenNode that opens a child screen for each user action
 * and reacts when those children close. Browse callbacks for accounts, notifications, imports and
 * payments add children, often wrapped in a NestedNavigator. When a child is dismissed, its
 * pending result opens a questionnaire, is offered to the FlowHost, or becomes this node's own
 * result before it detaches. The BrowseViewModel built by create becomes the presenter, so create
 * must run before any path that refreshes. onStart, onStop and attach bring navigation back to the
 * primary route.
 */
package app.consent2

import android.content.Intent
import androidx.lifecycle.ViewModel
import app.account6.Account
import app.account6.AccountEntry
import app.account6.AccountStatus
import app.banking.session.LifecycleListener
import app.banking.session.NavigationHost
import app.banking.session.NestedNavigator
import app.banking.session.ResultHolder
import app.banking.session.ScreenNode
import app.banner.Notification
import app.browse.BrowseViewModel
import app.data2.Destination
import app.errors.ErrorDialogs
import app.filepicker.DialogConfig
import app.filepicker.FileChooserDelegate
import app.flow10.ActionFlowViewModel
import app.fund.flow.InvestmentFlowHost
import app.host.HostScreen
import app.locale.LocaleManager
import app.model7.CardPayment
import app.navigation.ScreenNavigationHost
import app.navigation2.Filter
import app.navigation3.AppNavGraph
import app.navigation13.isCurrentRoute
import app.navigation13.navigateTo
import app.navigation13.popBackStackTo
import app.domain.QuestionnaireType
import app.strings.LayoutIds3
import app.strings.StringLookup
import java.net.URI
import layout.FlagsViewModelFactory

class OnboardingFlowViewModel(private val host: FlowHost) : ScreenNode(), LifecycleListener,
    ResultHolder, BrowseViewModel.BrowseActions, ActionFlowViewModel.Refresher,
    FlagsViewModelFactory.RefreshCallback {

    /**
     * lateinit and only assigned in createModel, so refresh and the questionnaire success callback
     * throw UninitializedPropertyAccessException if they run before a BrowseViewModel has been
     * created.
     */
    private lateinit var presenter: RefreshListener

    /**
     * Exposed through ResultHolder in the same way onChildDismissed reads a child's result; null
     * means there is nothing to report.
     */
    private var pendingResult: Destination? = null

    override fun getPendingResult(): Destination? = pendingResult

    override fun setPendingResult(result: Destination?) {
        pendingResult = result
    }

    private fun applyResult(result: Destination) {
        // The result is stored before detach, so it is already set when the dismissal is handled.
        pendingResult = result
        detach()
    }

    private fun reloadAfterUpdate() {
        host.onFlowCompleted()
        refresh()
    }

    private fun shareText(s: String) {
        // Wraps the text in an intent whose action, type and extra key come from StringLookup, and
        // starts a chooser titled with the text itself.
        val intent = Intent().apply {
            action = StringLookup.get(48924)
            type = StringLookup.get(48925)
            putExtra(StringLookup.get(48926), s)
        }
        activity.startActivity(Intent.createChooser(intent, s))
    }

    private fun showVerificationIfNeeded(payment: CardPayment) {
        // Skip when a nested navigator already holds this screen
        val alreadyShown = children.any { it is NestedNavigator && it.children.any { it is NavigationViewModelFactory } }
        if (alreadyShown) return

        // Otherwise the payment screen is wrapped in a new NestedNavigator, so this method never
        // opens a second one while one is present.
        val localInput = NavigationViewModelFactory(payment)
        addChild(NestedNavigator.Factory.create(localInput))
    }

    override fun onChildDismissed(child: ScreenNode) {
        super.onChildDismissed(child)
        // Only ResultHolder children can hand back a result; a questionnaire destination opens the
        // investment appropriateness questionnaire for its product, whose success refreshes the
        // presenter while cancel does nothing.
        if (child is ResultHolder) {
            val result = child.pendingResult
            if (result != null) {
                if (result is Destination.Questionnaire) {
                    addChild(
                        NestedNavigator.Factory.create(
                            ResultFlowScreen(
                                activity,
                                object : ResultFlowScreen.ResultListener {
                                    override fun onSuccess() {
                                        presenter.refresh(false)
                                    }

                                    override fun onCancel() {}
                                },
                                result.productId,
                                QuestionnaireType.INVESTMENT_APPROPRIATENESS_TEST
                            )
                        )
                    )
                } else if (!host.accept(result)) {
                    applyResult(result)
                }
            }

        } else if (child is ScreenNavigationHost) {
            refresh()
        }
    }

    override fun enqueue(accountId: String, currency: String?, name: String, entry: AccountEntry?, status: AccountStatus?) {
        // The investment flow is added directly, not wrapped in a NestedNavigator; entry id and
        // status are passed through even when null.
        val flow = InvestmentFlowHost(
            activity = activity,
            accountId = accountId,
            currency = currency,
            sourceTag = name,
            portfolioId = entry?.id,
            stringSource = status
        )
        addChild(flow)
    }

    override fun applyItem(account: Account) {
        // The account screen receives the current locale from LocaleManager.
        val input = ScreenNavigationHost(activity, account, LocaleManager.get(activity).locale)
        addChild(input)
    }

    override fun deleteAll(list: List<Notification>) {
        // With more than one notification the flow is skipped. With exactly one, an action screen
        // opens, and its refresh tells the host the flow completed before reloading. An empty list
        // reaches list.first(), which throws NoSuchElementException.
        if (list.size > 1) {
            host.onFlowSkipped()
        } else {
            val input = ActionFlowViewModel(activity, list.first(), object : ActionFlowViewModel.Refresher { override fun refresh() = reloadAfterUpdate() })
            addChild(NestedNavigator.Factory.create(input))
        }
    }

    override fun reportError(error: Throwable) {
        ErrorDialogs.showError(activity, LayoutIds3.error_message, error)
    }

    override fun importFrom(uri: URI) {
        addChild(
            NestedNavigator.Factory.create(
                FileChooserDelegate(
                    activity,
                    uri,
                    DialogConfig.StandardDialogConfig()
                )
            )
        )
    }

    override fun confirmSelection() {
        addChild(NestedNavigator.Factory.create(HostScreen(activity, null)))
    }

    override fun refreshAll() {
        // AnnounceEvent is added directly, without a NestedNavigator.
        addChild(AnnounceEvent(activity))
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = createModel(modelClass) as T

    @Suppress("UNCHECKED_CAST")
    private fun createModel(modelClass: Class<*>): ViewModel {
        // Only BrowseViewModel or its supertypes can be created; any other class throws
        // IllegalArgumentException whose message is a looked-up prefix followed by the class's
        // simple name.
        if (!modelClass.isAssignableFrom(BrowseViewModel::class.java)) {
            val simpleName = modelClass.simpleName
            val s = StringLookup.get(48934) + simpleName
            throw IllegalArgumentException(s)
        } else {
            val viewModel = BrowseViewModel(this)
            // Each creation replaces the presenter, so later refreshes go to the newest
            // BrowseViewModel.
            presenter = viewModel
            return viewModel
        }
    }

    override fun onStart() {
        // Children are dismissed first. Navigation then pops back to the primary route while
        // keeping it, and navigates to it only if the pop failed and the route is not current.
        // With no controller, both checks are false and the navigate is skipped too, so only the
        // dismissal happens.
        dismissChildren()
        val controller = navControllerOrNull
        val poppedBack = controller != null && controller.popBackStackTo(
            route = AppNavGraph.Route.PrimaryRoute,
            inclusive = false,
            saveState = false
        )
        val otherController = navControllerOrNull
        val isCurrent = otherController != null && otherController.isCurrentRoute(AppNavGraph.Route.PrimaryRoute)
        if (!poppedBack && !isCurrent) {
            navControllerOrNull?.let {
                it.navigateTo(this, AppNavGraph.Route.PrimaryRoute)
            }
        }
    }

    override fun onStop() {
        navControllerOrNull?.let { controller ->
            controller.navigateTo(
                this,
                AppNavGraph.Route.PrimaryRoute,
                null
            ) {
                // popUpTo the graph's own id with inclusive false clears the back stack down to
                // the graph, leaving the primary route on top.
                popUpTo(controller.graph.id) { inclusive = false }
            }
        }
    }

    override fun openDetail(payment: CardPayment) {
        showVerificationIfNeeded(payment)
    }

    override fun attach(navigationHost: NavigationHost) {
        super.attach(navigationHost)
        // Attaching immediately resets navigation to the primary route by reusing onStop.
        onStop()
    }

    interface FlowHost : Filter {
        /**
         * onFlowCompleted runs before each reload that an action screen triggers; onFlowSkipped
         * runs when deleteAll receives more than one notification.
         */
        fun onFlowCompleted()
        fun onFlowSkipped()
    }

    override fun selectItem(s: String) {
        shareText(s)
    }

    override fun refresh() {
        this.presenter.refresh(false)
    }

    override fun clearCache() {
        // This node is passed to the factory as its callback argument.
        addChild(FlagsViewModelFactory(activity, this))
    }
}
