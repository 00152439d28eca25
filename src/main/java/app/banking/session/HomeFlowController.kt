package app.banking.session

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import app.alert2.MessageListViewModel
import app.consent2.MenuSectionNavigator
import app.consent2.OnboardingFlowViewModel
import app.consent2.PermissionScreen
import app.data2.Destination
import app.data2.Tab
import app.flow.base.ConfigurableFlowFragment
import app.flow10.ActionFlowViewModel
import app.flow10.ContainerViewModel
import app.gate.ReadyGate
import app.host.HostScreen
import app.navigation13.NavDestinationUtils
import app.navigation13.TabMapper
import app.strings.StringLookup
import app.viewmodel.EventViewModel
import com.obtavex.mobile.android.ui.BankingActivity

/**
 * Manages navigation between different screens and flows within the banking application.
 *
 * This controller shows the destinations as child nodes, creates the view models it owns
 * and forwards tab navigation to its [EventViewModel].
 *
 * @property initialState The destination shown once a [NavController] is set while no child is shown
 */
class HomeFlowController(private val initialState: Destination) : ScreenNode(), ResultHolder, EventViewModel.Navigator2, OnboardingFlowViewModel.FlowHost, MenuSectionNavigator.NavigatorHost {
    lateinit var viewModelStoreOwner: ViewModelStoreOwner
        private set
    private lateinit var itemFetcher: MessageListViewModel
    /**
     * Backing store for pendingResult. A parent whose onChildDismissed checks ResultHolder, as this
     * class does, reads it when this node is dismissed.
     */
    private var currentState: Destination? = null
    override fun getPendingResult(): Destination? = currentState

    override fun setPendingResult(result: Destination?) {
        currentState = result
    }

    private var hostController: NavController? = null

    override fun getNavController(): NavController? = hostController

    override fun setController(controller: NavController?) {
        // Every assignment, null included, shows initialState if no child exists yet. Once a
        // child is shown, later assignments only store the controller.
        hostController = controller
        if (children.isEmpty()) dispatchState(initialState)
    }

    override fun navigateTo(viewModel: MessageListViewModel) {
        // Must run before a Message2 destination builds a new ContainerViewModel, because
        // itemFetcher is lateinit and reading it earlier throws.
        itemFetcher = viewModel
    }

    private val pendingActions = ReadyGate()

    /**
     * Lazy because activity throws until a parent is attached. It is built once, so every MoreMenu
     * dispatch reuses this same node.
     */
    private val presenter by lazy { MenuSectionNavigator(activity, this) }

    /**
     * View model that performs tab navigation; handed to [BankingActivity] while attached.
     */
    val navigationViewModel = EventViewModel(this)

    init {
        // Selects the tab for the initial destination without forcing. Destinations with no tab
        // mapping select nothing.
        TabMapper.toTabType(initialState)?.let { tab ->
            navigateToTab(tab, false)
        }
    }

    override fun onChildDismissed(child: ScreenNode) {
        // Runs when a child dismisses itself. A child's result is first tried as a tab switch,
        // otherwise shown as a new node, and this controller stays open. Without a result, the
        // last child leaving dismisses this controller too.
        super.onChildDismissed(child)
        val holder = child as? ResultHolder
        if (holder != null) {
            holder.pendingResult?.let { result ->
                if (!accept(result)) {
                    dispatchState(result)
                }
                return
            }
        }

        if (children.isEmpty()) detach()
    }

    /**
     * Refreshes the navigation view model.
     */
    override fun onFlowCompleted() {
        navigationViewModel.refresh()
    }

    /**
     * Attaches a ViewModelStoreOwner to this controller.
     *
     * @param owner The ViewModelStoreOwner to attach
     */
    override fun attachStoreOwner(owner: ViewModelStoreOwner) {
        viewModelStoreOwner = owner
    }

    /**
     * Navigates to the Feed tab.
     */
    override fun onFlowSkipped() {
        navigateToTab(Tab.FEED, true)
    }

    override fun accept(destination: Destination): Boolean {
        // Returns true only for destinations that map to a tab; onChildDismissed dispatches the rest as
        // nodes.
        val performAdditionalActions: (() -> Unit)?
        val tab = when {
            destination == Destination.Idle -> {
                performAdditionalActions = null
                Tab.ACCOUNT_OVERVIEW
            }

            destination is Destination.MoreMenu -> {
                performAdditionalActions = destination.moreMenuDestination?.let { { showDetail(it) } }
                Tab.MORE
            }

            // Matched by equality with a default Message2(), not by type as MoreMenu is.
            destination == Destination.Message2() -> {
                performAdditionalActions = null
                Tab.FEED
            }

            destination == Destination.Settings2 -> {
                performAdditionalActions = null
                Tab.IMPACT_FEED
            }

            else -> {
                performAdditionalActions = null
                null
            }
        }

        if (tab == null) {
            return false
        }

        // The tab switch comes first; the more-menu detail is posted only after it.
        navigationViewModel.navigate(tab)
        performAdditionalActions?.invoke()

        return true
    }

    /**
     * Dismisses this controller.
     */
    override fun detach() {
        (activity as BankingActivity).emitNavigationState(null)
        // Children are dismissed and the parent notified only after the activity's navigation
        // state is cleared.
        super.detach()
    }

    override fun attach(host: NavigationHost?) {
        // super.attach sets the parent, which activity needs. Queued actions are released only
        // after the activity has the navigation view model.
        super.attach(host)
        (activity as BankingActivity).emitNavigationState(create(EventViewModel::class.java))
        clearPendingActions()
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches supertypes, so asking for ViewModel itself yields
        // navigationViewModel. EventViewModel always gets the same instance, MessageListViewModel
        // a new one per call.
        @Suppress("UNCHECKED_CAST")
        return when {
            modelClass.isAssignableFrom(EventViewModel::class.java) -> navigationViewModel
            modelClass.isAssignableFrom(MessageListViewModel::class.java) -> MessageListViewModel()
            else -> throw IllegalArgumentException(StringLookup.lookup(25053) + modelClass.simpleName)
        } as T
    }

    override fun onReset() {
        // Waits for the graph, then dismisses this controller with BiometricPrompt2(false) as its
        // result.
        showState(true)
    }

    override fun navigateWithLabel(tab: Tab, messageId: String?) {
        // messageId is used only for FEED; tabs with no destination here are ignored.
        when (tab) {
            Tab.ACCOUNT_OVERVIEW -> dispatchState(Destination.Idle)
            Tab.MORE -> dispatchState(Destination.MoreMenu())
            Tab.FEED -> dispatchState(Destination.Message2(messageId))
            Tab.IMPACT_FEED -> dispatchState(Destination.Settings2)
            else -> {}
        }
    }

    /**
     * Posts the given destination to the more-menu navigator.
     *
     * @param destination The destination to hand to the more-menu navigator
     */
    fun showDetail(destination: Destination.MoreMenuDestination) {
        presenter.postAction {
            presenter.handleEvent(destination)
        }
    }

    fun clearPendingActions() {
        pendingActions.markReady()
    }

    /**
     * Queues an action on the pending-action gate, which is released in [attach].
     *
     * @param action The action to run through the gate
     */
    fun addPendingAction(action: () -> Unit) {
        pendingActions.whenReady(action)
    }

    /**
     * Refreshes the overview screen, if it is shown.
     */
    fun refreshOverview() = children.filterIsInstance<OnboardingFlowViewModel>().firstOrNull()?.refresh()

    fun navigateToTab(tab: Tab, force: Boolean) {
        navigationViewModel.navigate(tab, force)
    }

    fun navigateToTab(tab: Tab, force: Boolean, messageId: String?) {
        navigationViewModel.navigate(tab, force, messageId)
    }

    @Suppress("SameParameterValue")
    private fun showState(deferred: Boolean = false, state: Destination = Destination.BiometricPrompt2(false)) {
        // pendingResult is set before detach so the parent can read it when notified.
        val action = {
            pendingResult = state
            detach()
        }

        // Biometric states always wait for the graph, even when not deferred.
        if (!deferred && state !is Destination.Biometric) {
            action()
        } else {
            NavDestinationUtils.findGraph(this).runWhenReady(action)
        }
    }

    private fun dispatchState(state: Destination) {
        val newNode = when (state) {
            is Destination.Idle -> OnboardingFlowViewModel(this)
            is Destination.Message2 -> {
                // An existing container is reused with the new message id instead of adding a
                // second one.
                children.filterIsInstance<ContainerViewModel>().firstOrNull()?.let {
                    it.setPendingId(state.messageId)
                    it
                } ?: ContainerViewModel(
                    repository = this,
                    activity = activity,
                    pendingId = state.messageId,
                    detailsViewModel = itemFetcher
                )
            }

            is Destination.Settings2 -> PermissionScreen(activity)

            is Destination.MoreMenu -> presenter

            is Destination.Welcome -> NestedNavigator.Factory.create(
                HostScreen(activity, null)
            )

            is Destination.Verification -> ActionFlowViewModel(
                activity = activity, flowState = state.model
            )

            is Destination.Retry -> ConfigurableFlowFragment(
                isFirstStep = state.isLoggedInUser,
                showBack = state.isRetry,
                config = state.appBindingInstruction,
            )

            else -> {
                // Destinations with no node here close this controller and pass the destination up
                // as its result.
                showState(true, state)
                return
            }
        }

        // A nested navigator counts as shown when one already wraps a hostedNode of the same kind;
        // that wrapped node is restarted.
        val presentedNode: LifecycleListener? = if (newNode is NestedNavigator) {
            val parentNode = children.filterIsInstance<NestedNavigator>().firstOrNull {
                it.hostedNode.isSameKind(newNode.hostedNode)
            }
            parentNode?.hostedNode as? LifecycleListener
        } else {
            children.firstOrNull { node -> node.isSameKind(newNode) } as? LifecycleListener
        }

        // A shown node of the same kind is restarted instead of added. A match that is not a
        // LifecycleListener leads to a new child.
        if (presentedNode != null) {
            presentedNode.onStart()
        } else {
            addChild(newNode)
        }
    }
}
