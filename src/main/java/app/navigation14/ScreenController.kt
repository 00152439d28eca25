/*
 * Hosts one instruction's screen flow as a screen node. Incoming cache records are stored as the
 * pending event and then routed to one of three places: a child host chosen by the action's screen
 * type, a nav-graph route, or a steps node. The same node serves as the view model factory, and
 * the models it builds read the event stored last. So handleEvent must run before any model that
 * needs that event is created. Children report back through onChildDismissed, and a result they
 * leave is copied up before this node detaches.
 */
package app.navigation14

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import base.BaseScreen.BaseHost
import app.dialog5.RedirectUriBuilder
import model3.AccountEvent.ErrorEvent
import app.consent.CacheRecord
import app.consent.CacheRecord.ActionUiState
import app.consent.ChoicePrompt
import app.consent.Screen.*
import app.navigation.screens.AppNavGraph
import app.screen.ScreenInfoHelper.ScreenInfo
import app.instruction.Instruction
import app.instruction.Instruction.ClearInstruction
import java.net.URI
import app.model5.Outcome
import app.nav6.ActivityNavFactory
import app.nav6.DetailFlowHost
import app.nav6.DetailHostScreen
import app.nav6.FilterFlowHost
import app.nav6.LazyModelHostScreen
import app.nav6.ModelHostScreen
import app.nav6.NavHostScreen
import app.nav6.ProfileHostScreen
import app.nav6.ProgressFlowHost
import app.nav6.SimpleModelHostScreen
import app.nav6.TransactionsFlowHost
import navigation.findGraph
import navigation.navigateTo
import app.rationale.BasePresenter
import app.data2.Destination
import app.navigation.base.NavRoute
import app.screens3.AccountHost
import app.screens3.ActivityTellaDex
import app.screens3.BookingFlow
import screens.BookingSettings
import app.screens3.HomeScreen
import app.screens3.LoginScreen
import app.screens3.MainFlowHost
import app.screens3.MainHost
import app.screens3.ProfileFlow
import app.screens3.ProfileHost
import app.screens3.ProfileScreen
import app.screens3.ScreenViewModelFactory
import app.screens3.SearchScreen
import app.screens3.SecondaryFlowHost
import app.screens3.SettingsScreen
import app.screens3.SimpleFlow
import app.screens3.TertiaryFlowHost
import app.banking.session.NavigationHost
import app.banking.session.ResultHolder
import app.banking.session.ScreenNode
import strings.StringDecoder
import app.viewmodels.AccessCodeViewModel
import app.viewmodels.ConfirmationScreen
import app.viewmodels.ExitViewModel
import app.viewmodels.NavigationViewModel
import app.viewmodels.PollingViewModel

/**
 * isFromDeepLink and registrationId are passed only to AccessCodeViewModel. activity is handed to
 * most child hosts, to NavViewModelFactory and to RedirectUriBuilder.
 */
internal class ScreenController constructor(
    private val activity: Activity,
    private val screen: Instruction,
    private val isFromDeepLink: Boolean = false,
    private val registrationId: String? = null,
) : ScreenNode(), BackHandler, BaseHost, ResultHolder, ChannelStore,
    AccessCodeViewModel.Navigator,
    ConfirmationScreen.ConfirmationNavigator, NavigationViewModel.Navigator,
    PollingViewModel.Navigator,
    ExitViewModel.ExitHandler {

    /**
     * A parent reads this in onChildDismissed. Once it is set, the parent adopts it and dismisses
     * itself.
     */
    private var pendingResult: Destination? = null

    override fun getPendingResult(): Destination? = pendingResult

    /**
     * A null clears the result. onChildDismissed in this class adopts only non-null results, so a
     * cleared result leaves a parent of this class attached.
     */
    override fun setPendingResult(result: Destination?) {
        pendingResult = result
    }

    /**
     * Holds the last event passed to handleEvent and is null until the first one. createModel
     * casts it to the record type each model needs, so a null or different record makes that cast
     * throw.
     */
    private var pendingEvent: CacheRecord? = null

    /**
     * Back-press callbacks and per-route back actions from addBackCallback and setupEvents are all
     * registered on this one dispatcher.
     */
    private val dispatcher = BackPressHandler()
    /**
     * Gets its view in bindHost and carries out URI opening and option lists on this node's
     * behalf.
     */
    private val navigator = BasePresenter()

    /**
     * Dismissal runs inside the graph's onReady callback rather than at once. onCancel, by
     * contrast, calls showDismissState directly.
     */
    private fun requestClose() {
        findGraph().onReady { showDismissState() }
    }

    /**
     * pendingResult is set before detach() so the result is already in place when dismissal
     * runs.
     */
    private fun showSuccessState() {
        // Idle is the result handed up on success, for example when a ClearInstruction flow is
        // closed or cancelled.
        pendingResult = Destination.Idle
        detach()
    }

    private fun showDismissState() {
        // A new BiometricPrompt2 destination is built on each dismissal and becomes the result a
        // parent can adopt.
        pendingResult = Destination.BiometricPrompt2()
        detach()
    }

    // Opens the host matching the action's screen type, narrowing the action to that type.
    private fun openEventScreen(action: ActionUiState) {
        // The when is an expression, so every screen type needs a branch. Cancel and Accepted are
        // matched by equality rather than by `is`.
        addChild(
            when (action.screen) {
                is Product -> ScreenViewModelFactory(activity, screen, action as ActionUiState, this)
                is ConsentDialog -> TertiaryFlowHost(activity, screen, action as ActionUiState, this)
                Cancel -> SimpleFlow(screen, action as ActionUiState, this)
                is Rejection -> SettingsScreen(
                    activity, screen, action as ActionUiState, this
                )

                is AccountsStep -> ProfileScreen(activity, screen, action as ActionUiState, this)
                is Prompt -> SimpleModelHostScreen(activity, screen, action as ActionUiState, this)
                is ChoiceQuestion -> ProgressFlowHost(
                    activity, screen, action as ActionUiState, this
                )

                is OptionQuestion -> ActivityNavFactory(activity, screen, action as ActionUiState, this)
                is Confirm -> ModelHostScreen(activity, screen, action as ActionUiState, this)
                is Notice -> LazyModelHostScreen(activity, screen, action as ActionUiState, this)
                is AmountForm -> NavHostScreen(activity, screen, action as ActionUiState, this)
                is Questionnaire -> ProfileHostScreen(activity, screen, action as ActionUiState, this)
                is Confirmation -> DetailFlowHost(
                    activity, screen, action as ActionUiState, this
                )

                is CountryPrompts -> FilterFlowHost(
                    activity, screen, action as ActionUiState, this
                )

                is NationalityQuestion -> TransactionsFlowHost(
                    activity, screen, action as ActionUiState, this
                )

                is ChoiceQuestion2 -> DetailHostScreen(activity, screen, action as ActionUiState, this)
                is Terminal -> ProfileHost(activity, action as ActionUiState, this)
                is Welcome -> AccountHost(activity, screen, action as ActionUiState, this)
                is ContactStep -> BookingFlow(activity, screen, action as ActionUiState, this)
                is BirthDateCheck -> LoginScreen(activity, action as ActionUiState, screen, this)
                is Reference -> MainHost(activity, screen, action as ActionUiState, this)
                is Section -> HomeScreen(activity, screen, action as ActionUiState, this)
                is Leaf -> BookingSettings(activity, action as ActionUiState, this)
                is MessageStep -> SearchScreen(
                    screen,
                    Outcome.Failure(reason = (action.screen as MessageStep).message), action.pair, this
                )

                // Accepted carries no payload, so SearchScreen gets Outcome.Empty. MessageStep and
                // ChildNamePrompt instead wrap their message or child name in the outcome.
                Accepted -> SearchScreen(screen, Outcome.Empty, action.pair, this)
                is ChildNamePrompt -> SearchScreen(
                    screen, Outcome.Message2((action.screen as ChildNamePrompt).childName),
                    action.pair, this
                )

                is BirthDateStep -> MainFlowHost(
                    activity, action as ActionUiState, instruction = screen, config = this
                )
                is ChildConsent -> SecondaryFlowHost(
                    activity, screen, action as ActionUiState, this
                )

                is Group -> ActivityTellaDex(activity, screen, action as ActionUiState, this)
                is AmountRangeStep -> ProfileFlow(screen, action as ActionUiState, this)
            }
        )
    }

    /**
     * Does nothing when no nav controller is available. navigateBackward behaves the same way for
     * ArchiveRoute.
     */
    private fun navigateForward() {
        navControllerOrNull?.let {
            it.navigateTo(this, AppNavGraph.Destination.ReaderRoute)
        }
    }

    private fun navigateBackward() {
        navControllerOrNull?.let {
            it.navigateTo(this, AppNavGraph.Destination.ArchiveRoute)
        }
    }

    /**
     * A subtitle prompt (Bookmarks) and a text prompt (Library) navigate by route and do nothing
     * without a nav controller. A steps prompt adds a child node instead, so it opens either way.
     */
    private fun handleNavigationEvent(sessionInfo: CacheRecord.SessionInfo) {
        when (sessionInfo.prompt) {
            is ChoicePrompt.WithSubtitle -> navControllerOrNull?.let { it.navigateTo(this, AppNavGraph.Destination.BookmarksRoute) }
            is ChoicePrompt.Simple -> navControllerOrNull?.let { it.navigateTo(this, AppNavGraph.Destination.LibraryRoute) }
            is ChoicePrompt.Steps -> addChild(
                NavViewModelFactory(activity, sessionInfo, screen)
            )
        }
    }

    /**
     * The event is stored before routing, so any view model created while the resulting screen
     * opens receives this event through createModel.
     */
    override fun handleEvent(event: CacheRecord) {
        pendingEvent = event
        when (event) {
            is ActionUiState -> openEventScreen(event)
            is CacheRecord.Forward -> navigateForward()
            // Backward is matched by equality, so it is a single object. Forward is matched by
            // type, and its instance is what NavigationViewModel later receives.
            CacheRecord.Backward -> navigateBackward()
            is CacheRecord.SessionInfo -> handleNavigationEvent(event)
        }
    }

    /**
     * super runs first, so the base handling of the dismissed child is done before this node may
     * detach itself.
     */
    override fun onChildDismissed(node: ScreenNode) {
        super.onChildDismissed(node)
        // A child that is not a ResultHolder, or whose result is null, leaves this node attached.
        if (node is ResultHolder) {
            node.pendingResult?.let {
                pendingResult = it
                // After the copy, detaching hands the same result on to this node's parent. For
                // example, a child ending with Idle makes this node end with Idle too.
                detach()
            }
        }
    }

    override fun addBackCallback(callback: OnBackPressedCallback) {
        dispatcher.onBackPressed(callback)
    }

    /**
     * Links a route to its back action in the shared dispatcher.
     */
    override fun setupEvents(route: NavRoute, backCallback: BackCallback) {
        dispatcher.registerAction(route, backCallback)
    }

    /**
     * Events sent by children or views take exactly the same path as events handled directly,
     * including being stored as pendingEvent.
     */
    override fun dispatchEvent(event: CacheRecord) {
        handleEvent(event)
    }

    /** A record that a view model has loaded is handled like a dispatched event. */
    override fun openItem(record: CacheRecord) = handleEvent(record)

    /**
     * Delegated to the presenter, whose view is set by bindHost during attach.
     */
    override fun openUri(uri: URI?) {
        navigator.openUri(uri)
    }

    override fun showOptions(
        titleRes: Int,
        items: List<*>,
        screenInfo: ScreenInfo,
        actions: List<*>?
    ) {
        navigator.showOptions(
            titleRes, items, screenInfo,
            actions
        )
    }

    /**
     * The unchecked cast holds because each branch of createModel builds an instance of a class
     * that the requested class is assignable from.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = createModel(modelClass) as T

    @Suppress("UNCHECKED_CAST")
    private fun createModel(modelClass: Class<*>): ViewModel {
        // Branches are tested in order. A request for a shared supertype such as ViewModel itself
        // matches the first branch and gets an AccessCodeViewModel. A class matching no branch
        // throws IllegalArgumentException with its simple name appended to the message.
        return when {
            modelClass.isAssignableFrom(AccessCodeViewModel::class.java) ->
                AccessCodeViewModel(this, isFromDeepLink, registrationId)

            // Requires the last handled event to be a SessionInfo, such as one from a prompt
            // routed through handleNavigationEvent.
            modelClass.isAssignableFrom(ConfirmationScreen::class.java) -> ConfirmationScreen(
                this,
                RedirectUriBuilder(activity),
                pendingEvent as CacheRecord.SessionInfo
            )

            // Requires the last handled event to be a Forward record, such as the one that
            // triggered navigateForward.
            modelClass.isAssignableFrom(NavigationViewModel::class.java) -> NavigationViewModel(
                this,
                pendingEvent as CacheRecord.Forward
            )

            modelClass.isAssignableFrom(ExitViewModel::class.java) -> ExitViewModel(this)
            // Like ConfirmationScreen, this needs a SessionInfo as the stored event.
            modelClass.isAssignableFrom(PollingViewModel::class.java) -> PollingViewModel(
                this,
                pendingEvent as CacheRecord.SessionInfo,
            )

            else -> throw IllegalArgumentException(StringDecoder.decode(51598) + modelClass.simpleName)
        }
    }

    /**
     * The error event is not read. The outcome depends only on whether the instruction is a
     * ClearInstruction.
     */
    override fun navigate(event: ErrorEvent?) {
        if (screen is ClearInstruction) {
            showSuccessState()
        } else {
            requestClose()
        }
    }

    /**
     * Makes the same choice as navigate: success for a clear instruction, and a deferred dismissal
     * otherwise.
     */
    override fun goBack() {
        if (screen is ClearInstruction) {
            showSuccessState()
        } else {
            requestClose()
        }
    }

    /**
     * Unlike navigate and goBack, a non-clear cancel dismisses at once instead of waiting for the
     * graph to be ready.
     */
    override fun onCancel() {
        if (screen is ClearInstruction) {
            showSuccessState()
        } else {
            showDismissState()
        }
    }

    /**
     * Calls super.attach before binding the presenter and opening OverviewRoute. Without a nav
     * controller, only the binding happens.
     */
    override fun attach(host: NavigationHost?) {
        super.attach(host)
        bindHost(this)
        navControllerOrNull?.let {
            it.navigateTo(this, AppNavGraph.Destination.OverviewRoute)
        }
    }

    /**
     * Public, so another node can be set as the presenter's view. attach binds this node itself.
     */
    fun bindHost(host: ScreenNode) {
        navigator.setView(host)
    }
}
