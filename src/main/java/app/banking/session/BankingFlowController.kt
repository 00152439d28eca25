/*
 * Turns Destination values into child screens of one banking screen tree and keeps the app's
 * pre-session channel in step with whichever screen is attached. Destinations arrive through
 * dispatch, navigateTo, the signing callbacks or a dismissed child's pending result, and all go
 * through handleAction. handleAction either forwards the destination to the existing
 * HomeFlowController, restarts a screen of the same kind that is already present, or clears the
 * stack and activates a new screen. Login runs credential selection, applicant search and feature
 * loading in sequence before startSession picks the next destination from the enabled flag and
 * whether a user session is active. When a child is dismissed, onChildDismissed reacts to its
 * result and restarts the session once no children remain, except while clearStack has ready set
 * to false. The companion object keeps one controller and rebinds it to the newest activity on
 * each get.
 */
package app.banking.session

import account.AccountEvent
import android.annotation.SuppressLint
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import app.applicant.ApplicantSearchFlow
import app.events4.AuthChannel
import app.blocking2.AppBlockingHandler
import callbacks.SessionCallbacks
import app.navigation14.ScreenController
import com.obtavex.mobile.android.ui.BankingActivity
import com.obtavex.mobile.bankingservice.securetransport.appblockingerror.AppBlockingException
import config.AppConfig
import app.consent4.ConsentStore
import app.data2.Destination
import app.device.createDeviceInfo
import app.errors.ErrorDialogs
import app.flow4.FlowSource
import app.preferences.FlagSource
import app.settings8.AndroidContext
import app.flow.base.ConfigurableFlowFragment
import app.flow.base.NavHostScreen
import app.flow.base.SimpleFlowFragment
import app.flow8.FlowViewModelFactory
import app.flow8.FragmentFlow
import app.strings.bk_2
import app.flow10.ActionFlowViewModel as ScreenViewModelFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import app.locale.LocaleManager
import logout.LogoutFragment
import app.navigation13.TabMapper.createMoreDestination
import navutil.findFragment
import app.navigation13.TabMapper.toTabType
import app.network3.HttpClient
import app.config5.PreferenceHolder
import registration.RegistrationScreen
import routes.RouteKeys
import routing.LogoutPerformer
import routing.Router
import app.consent2.AccountScreen
import app.consent2.ContentNavigator
import app.consent2.DocumentScreen
import app.consent2.FlowNavigator
import app.consent2.MainScreen
import app.consent2.PaymentConsentFlow
import app.consent2.PermissionScreen2
import app.config3.SplitSecret
import app.session5.Channel
import app.model14.Command
import app.model14.Request
import app.model14.Session
import shared.ErrorContext
import shared.SessionListener
import app.strings.SessionManager
import app.strings.UserSessionListener
import biometric.signing.BiometricSigner
import app.navigation2.TelmeVelController
import signingevents.SigningEvents
import app.flow14.SignupFlowDelegate
import app.notifications.StatusRepository
import app.sync2.SourceSelector
import app.sync2.SyncCoordinator
import app.viewmodel.AccountViewModel

/**
 * The lint warning is silenced because the companion object holds this controller in a static
 * field while the controller references an activity.
 */
@SuppressLint("StaticFieldLeak")
class BankingFlowController(
    private var activity: BankingActivity,
    private val prefs: FlagSource = AndroidContext(activity.applicationContext),
    private val repo: SourceSelector = SourceSelector(activity.applicationContext, createDeviceInfo(activity), SessionManager),
    private val navState: ApplicantSearchFlow = ApplicantSearchFlow(emptyList()),
    private val store: FlowSource = FlowSource(),
    private val tracker: PreferenceHolder = PreferenceHolder(activity.applicationContext),
    private val errorHandler: ErrorDialogs = ErrorDialogs)
: ExclusiveScreenNode(), SessionListener, UserSessionListener, Session, SessionCallbacks, SigningEvents, Router {
    /**
     * Set only by the Intro branch of handleAction, and cleared by clearStack and when that
     * controller is dismissed; while it is null, the signing callbacks below do nothing.
     */
    private var signingController: TelmeVelController? = null
    /**
     * False only during clearStack's dismissal loop, so that onChildDismissed ignores children
     * removed in bulk.
     */
    private var ready: Boolean = true

    /**
     * The lambda handed to the activity calls userSessionClosedForcefully, which clears the stack
     * and restarts with biometrics when a nav controller exists.
     */
    private fun deregisterPushToken(reportResult: Boolean = false) {
        activity.deregisterPushToken(reportResult) { userSessionClosedForcefully() }
    }

    /**
     * Returns a screen for the caller to activate, or null when the destination was handled in
     * place. With an active session it goes to the bottom sheet; otherwise an existing
     * FlowNavigator takes it as new state; only if neither applies is a fresh FlowNavigator built.
     */
    private fun showScreen(destination: Destination): ScreenNode? {
        if (SessionManager.hasActiveUserSession()) {
            val bottomSheet = ensureBottomSheet(destination)

            if (destination is Destination.MoreMenu) {
                val subDestination = destination.moreMenuDestination

                if (subDestination != null) {
                    // The sub-destination is queued as a pending action on the bottom sheet rather
                    // than shown directly.
                    bottomSheet.addPendingAction {
                        bottomSheet.showDetail(subDestination)
                    }
                }
            }

            return null
        }

        // Without a session, a FlowNavigator that is already present takes the destination, so a
        // second one is never built alongside it.
        if (children.any { it is FlowNavigator }) {
            children.filterIsInstance<FlowNavigator>().first().setState(destination)
            return null
        }

        // The stack is cleared so that the returned FlowNavigator becomes the only child.
        clearStack()

        return  FlowNavigator(navigator = this, activity = activity, showTitle = true, consent = destination)
    }

    /**
     * Reuses the first HomeFlowController child, switching its tab when the destination maps to
     * one; destinations with no tab leave it unchanged. Only when none exists is a new one created
     * and added.
     */
    private fun ensureBottomSheet(destination: Destination = Destination.Idle): HomeFlowController {
        children.filterIsInstance<HomeFlowController>().firstOrNull()?.let { bottomSheet ->

            if (destination is Destination.Logout) {
                // A logout tab switch is forced.
                toTabType(destination)?.let { tab ->
                    bottomSheet.navigateToTab(tab, force = true)
                }
            } else {
                // Only Message2 carries a message id. For example, Message2 with id 7 gives
                // navigateToTab(tab, true, 7), while any other destination gives
                // navigateToTab(tab, false, null).
                toTabType(destination)?.let { tab ->
                    val messageId = (destination as? Destination.Message2)?.messageId
                    bottomSheet.navigateToTab(tab, messageId != null, messageId)
                }
            }
            return bottomSheet
        }

        // A new controller receives the destination through its constructor instead of through
        // navigateToTab.
        return HomeFlowController(destination).also(::addChild)
    }

    /**
     * Routes dedicated actions
     */
    private fun handleAction(destination: Destination) {
        var nextScreen: ScreenNode? = null // null = no new child screen to show
        // Passed through to setActiveChild; only the Legacy branch sets it to true.
        var activeSessionNeeded = false

        when (destination) {
            is Destination.BiometricPrompt2 -> {
                clearStack()
                // The prompt flag decides whether the Biometric destination chosen by startSession
                // shows the prompt.
                startSession(destination.presentBiometricPrompt)
            }
            is Destination.Onboarding -> ensureBottomSheet()
            is Destination.Login -> {
                handleLogin(destination)
            }
            is Destination.Intro -> {
                // Assigned before anything below can return early. signingFlow depends on this,
                // because it calls handleAction with Intro and then uses signingController
                // straight away.
                nextScreen = TelmeVelController(activity)
                    .also { signingController = it }
            }
            is Destination.Summary -> {
                clearStack()
                // A Summary without a model throws IllegalArgumentException before the stack is
                // replaced.
                val mandate = destination.model ?: throw IllegalArgumentException(bk_2.a(25118))
                nextScreen = PaymentConsentFlow(activity, mandate)
            }
            is Destination.Review -> {
                clearStack()
                nextScreen = MainScreen(activity, destination.model)
            }
            is Destination.Initiation -> {
                clearStack()
                nextScreen = FlowViewModelFactory(activity, destination.initiation)
            }
            is Destination.InitiateFlow -> {
                clearStack()
                nextScreen = FragmentFlow(activity, destination.initiation)
            }
            is Destination.Detail -> {
                clearStack()
                nextScreen = DocumentScreen(activity, destination.model)
            }
            is Destination.Token -> {
                clearStack()
                nextScreen = AccountScreen(activity, destination.token)
            }
            is Destination.Legacy -> {
                nextScreen = PermissionScreen2(activity)
                activeSessionNeeded = true
            }
            is Destination.Terms -> nextScreen = ContentNavigator()
            is Destination.Dashboard -> nextScreen = SignupFlowDelegate()
            is Destination.Registration2 -> nextScreen = RegistrationScreen(this, activity)
            is Destination.Logout -> {
                // Without a session, the more-menu destination goes through showScreen. With a
                // session, a LogoutFragment node is created only if none is found, so repeated
                // logouts do not stack a second fragment.
                nextScreen = if (!SessionManager.hasActiveUserSession()) {
                    showScreen(createMoreDestination(destination))
                } else if (findFragment(this, LogoutFragment::class.java) == null) {
                    FragmentScreenNode.create(LogoutFragment(getHostActivity()))
                } else {
                    null
                }
            }
            is Destination.MoreMenu -> {
                // In tracker mode every MoreMenu goes to the bottom sheet. Otherwise only
                // MoreMenuItem sub-destinations are shown, and others are dropped.
                if (tracker.hasMode()) {
                    ensureBottomSheet(destination)
                } else if (destination.moreMenuDestination is Destination.MoreMenuDestination.MoreMenuItem) {
                    nextScreen = showScreen(destination)
                }
            }
            is Destination.Verification -> {
                nextScreen = ScreenViewModelFactory(activity, destination.model)
            }
            is Destination.Message2 -> {
                // Rebuilt from the message id alone before being routed through showScreen.
                nextScreen = showScreen(Destination.Message2(destination.messageId))
            }
            is Destination.Biometric -> {
                // Returns at once when a FlowNavigator exists, which also skips the same-kind
                // reuse check below.
                if (children.any { it is FlowNavigator }) return
                nextScreen = FlowNavigator(navigator = this, activity = activity, showTitle = destination.presentBiometricPrompt)
            }
            is Destination.AccessCode -> {
                nextScreen = ScreenController(getHostActivity(), destination.accessCodeUserFlow, destination.isLoggedInUser, destination.selectedProductId)
            }
            is Destination.Retry -> {
                nextScreen = ConfigurableFlowFragment(destination.isLoggedInUser, destination.isRetry, destination.appBindingInstruction)
            }
            is Destination.Resume -> {
                nextScreen = NavHostScreen(destination.isRetry)
            }
            is Destination.BackNavigation -> {
                clearStack()
                nextScreen = SimpleFlowFragment(this, destination.allowBackNavigation)
            }
            else -> {
                // Outside tracker mode, a destination not listed above throws
                // UnsupportedOperationException with the destination appended to the message.
                if (!tracker.hasMode()) {
                    throw UnsupportedOperationException(bk_2.a(25119) + destination)
                }
                ensureBottomSheet(destination)
            }
        }

        // These screens are only shown once the activity is ready for them
        val shouldInvalidate = destination is Destination.Detail
                            || destination is Destination.Initiation
                            || destination is Destination.Summary
                            || destination is Destination.Review

        // When a child of the same kind already exists and is a LifecycleListener, it is restarted
        // through onStart and the new screen is discarded. Otherwise the new screen is activated,
        // deferred through runWhenReady for the four consent kinds.
        nextScreen?.let { screen ->
            val existing = children.firstOrNull { child -> child.isSameKind(screen) }
            (existing as? LifecycleListener)?.let { handler -> handler.onStart(); return }

            if (shouldInvalidate) runWhenReady {
                setActiveChild(screen, activeSessionNeeded = activeSessionNeeded)
            } else {
                setActiveChild(screen, activeSessionNeeded = activeSessionNeeded)
            }
        }
    }


    private fun clearStack() {
        // While children are dismissed, onChildDismissed returns early, so dismissing one does not
        // trigger handleAction or startSession; ready is set back once all are gone.
        ready = false // suppress the child removal handling while dismissing all children
        // reversed() iterates a new list, so children removing themselves during dismissal do not
        // disturb the loop; the last child is dismissed first.
        children.reversed().forEach(ScreenNode::dismiss)
        ready = true
        // Cleared here because onChildDismissed, which normally clears it, returned early while
        // ready was false.
        signingController = null
        BiometricSigner.cancel()
    }

    private fun handleLogin(destination: Destination.Login) {
        // When AppConfig.ENABLED is set, login handling does nothing, not even startSession.
        if (AppConfig.ENABLED) return
        destination.locale?.let {
            LocaleManager.provider(activity).saveLocale(it)
        }

        // A PIN is required only when credentials are given or doLogin is set; a missing PIN then
        // throws IllegalStateException through error().
        if (destination.credentials != null || destination.doLogin)  {
            // PIN code should be provided to proceed the following logic
            val pinCode = destination.pinCode ?: error(bk_2.a(25121))

            // The stack is cleared before the login chain runs.
            clearStack()

            // runBlocking holds the calling thread until the chain finishes, so the enabled
            // features are set before startSession runs.
            runBlocking {
                val credentials = destination.credentials
                // A null result from repo.select becomes a one-value flow, so the later steps
                // still run once.
                val selection = if (credentials != null) {
                    repo.select(
                        credentials = credentials,
                        isDigitalIdentityRegistration = destination.isDigitalIdentityRegistration,
                        pinCode = SplitSecret(pinCode)
                    ) ?: flowOf(Unit)
                } else {
                    flowOf(Unit)
                }
                val search = if (destination.doLogin) navState.search(SplitSecret(pinCode)) else flowOf(Unit)

                // With flatMapConcat, each selection value runs the whole search, and each search
                // value collects the store's items. For example, one selection value and one
                // search value collect observeItems once. catch shows an error dialog and ends the
                // chain without rethrowing, so startSession still runs after a failure.
                selection
                    // then search the active applicants
                    .flatMapConcat { search }
                    // and last store the enabled features
                    .flatMapConcat {
                        store.observeItems().onEach { SessionManager.setEnabledFeatures(it) }
                    }
                    .catch {
                        errorHandler.showError(activity, ErrorContext.BANKING, it)
                    }
                    .collect()
            }
        }

        startSession()
    }

    /**
     * With the flag enabled, the pre-session channel is forced to BANKING, closing the session if
     * it was on another channel. Then Biometric is chosen without a session and Onboarding with
     * one. With the flag disabled, any session is closed and Terms is shown.
     */
    private fun startSession(biometrics: Boolean = false) {
        val flow = if (prefs.isEnabled()) {
            if (SessionManager.getPreSessionChannel() != Channel.BANKING) {
                SessionManager.closeUserSession()
                SessionManager.setPreSessionChannel(Channel.BANKING)
            }
            if (!SessionManager.hasActiveUserSession()) {
                Destination.Biometric(biometrics)
            } else {

                Destination.Onboarding
            }
        } else {
            if (SessionManager.hasActiveUserSession()) {
                SessionManager.closeUserSession()
            }
            Destination.Terms
        }
        handleAction(flow)
    }

    /**
     * The `as` cast throws ClassCastException if the activity is not a LogoutPerformer.
     */
    fun runWhenReady(function: () -> Unit) {
        (activity as LogoutPerformer).performLogout(function)
    }

    /**
     * The same as [runWhenReady] (the session is logged out, then [function] runs), under the
     * names that the screens call it by.
     */
    fun runWithSession(function: () -> Unit) = runWhenReady(function)
    fun closeSession(function: () -> Unit) = runWhenReady(function)
    fun runAction(function: () -> Unit) = runWhenReady(function)
    fun onReady(function: () -> Unit) = runWhenReady(function)
    fun doOnGraph(function: () -> Unit) = runWhenReady(function)
    fun runWithGraph(function: () -> Unit) = runWhenReady(function)
    fun runGuarded(function: () -> Unit) = runWhenReady(function)

    /**
     * Called by the companion's get, so a retained controller always works on the newest activity.
     */
    fun setActivity(activity: BankingActivity) {
        this.activity = activity
    }

    override fun onChildDismissed(child: ScreenNode) {
        // The parent is told about the dismissal first, so the checks below see the children
        // without the dismissed one.
        super.onChildDismissed(child)
        if (child is HomeFlowController) {
            // Removing the home controller pops the BANKING route and everything above it from the
            // nav back stack.
            currentNavController()?.popBackStack(RouteKeys.BANKING.destinationId(), true)
        }

        // Everything below is skipped during clearStack.
        if (!ready) return
        // Start or create the child content if needed
        var nextScreen = true

        // nextScreen stays true only when this dismissal produced no other navigation. The consent
        // screens keep it true, so they can lead to startSession.
        when (child) {
            is TelmeVelController -> {
                // Refresh the overview when the signing ended with the idle result
                if (child.getPendingResult() == Destination.Idle) {
                    // Only an Idle result refreshes the home overview; any other result only drops
                    // the controller.
                    children.filterIsInstance<HomeFlowController>().firstOrNull()?.refreshOverview()
                }
                signingController = null
                nextScreen = false
            }
            is ResultHolder -> {
                val result = child.getPendingResult()
                if (result != null) {
                    // A pending result is dispatched as a new destination, and the automatic
                    // restart is then skipped.
                    handleAction(result)
                    nextScreen = false
                }
            }
            is ContentNavigator -> {
                handleAction(Destination.Dashboard())
                nextScreen = false
            }
            is PaymentConsentFlow,
            is DocumentScreen,
            is MainScreen,
            is FlowViewModelFactory,
            is FragmentFlow -> {
                // These consent screens switch the pre-session channel to BANKING once dismissed.
                // When attached, onChildAttached sets each one's own channel.
                SessionManager.setPreSessionChannel(Channel.BANKING)
            }
        }

        // The session restarts only when no child is left.
        if (nextScreen && children.isEmpty()) {
            startSession()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(AccountViewModel::class.java)) {
            throw IllegalArgumentException(bk_2.a(25127) + modelClass.simpleName)
        }
        val repository = SyncCoordinator(activity)
        val consentRepo = ConsentStore(activity)
        val consentStatusRepo = StatusRepository(consentRepo)

        return AccountViewModel(repository, consentStatusRepo) as T
    }

    /**
     * Relays the web return result to the active signing controller.
     */
    override fun onWebReturn(success: Boolean) {
        // Does nothing when no signing is in progress.
        signingController?.onWebReturn(success)
    }

    // region ---[ Session State Changes ]---

    override fun onLogout() = deregisterPushToken(reportResult = false)

    /**
     * Each attached screen sets its own pre-session channel; any screen not listed sets BANKING.
     */
    override fun onChildAttached(child: ScreenNode) {
        when (child) {
            is MainScreen -> { SessionManager.setPreSessionChannel(Channel.IDEAL) }
            is FlowViewModelFactory -> { SessionManager.setPreSessionChannel(Channel.IDEAL) }
            is FragmentFlow -> { SessionManager.setPreSessionChannel(Channel.IDEAL) }
            is PaymentConsentFlow -> { SessionManager.setPreSessionChannel(Channel.XS2A) }
            is DocumentScreen -> { SessionManager.setPreSessionChannel(Channel.EMANDATE) }
            else -> { SessionManager.setPreSessionChannel(Channel.BANKING) }
        }
    }

    /**
     * Deregisters with the result reported, then shows the policy dialog for the account event.
     */
    override fun onSessionChanged(account: AccountEvent) {
        deregisterPushToken(reportResult = true)

        errorHandler.showPolicyDialog(activity, ErrorContext.BANKING, account)
    }

    /**
     * Repeated blocking events while the blocking screen is already on top are ignored, so it is
     * never stacked twice.
     */
    override fun onAppBlocked(exception: AppBlockingException) {
        if (children.lastOrNull() !is AppBlockingHandler) {
            clearStack()
            setActiveChild(AppBlockingHandler(activity, exception), activeSessionNeeded = true)
        }
    }
    // endregion

    /**
     * Returns the navigation controller of the hosting activity.
     */
    override fun currentNavController(): NavController? = activity.navController

    /**
     * Forwards failures to the signing controller.
     */
    override fun onFailure(exception: Exception, function: ((consentId: String?) -> Unit)?) {
        signingController?.onFailure(exception, function)
    }

    /**
     * Starts the signing flow, creating the [signingController] first when needed.
     */
    override fun signingFlow(logicalId: List<Command>, mandate: Any?, challenge: AuthChannel?): Flow<Request> {
        // The Intro branch of handleAction assigns signingController before it can return, so the
        // !! below holds after this call.
        if (signingController == null) {
            handleAction(Destination.Intro)
        }

        return signingController!!.signingFlow(logicalId, mandate, challenge)
    }

    /**
     * Shuts down the HTTP client when the user session is closed.
     */
    override fun userSessionClosed() {
        // Runs on every session close, whatever the current screen.
        HttpClient.shutdown()
    }

    override fun userSessionClosedForcefully() {
        // The restart with biometrics happens only while the activity still has a nav controller.
        clearStack()
        if (currentNavController() != null) startSession(biometrics = true)
    }

    override fun getHostActivity(): BankingActivity = activity

    override fun getActivity(): ComponentActivity = activity

    override fun onSigningFailed(exception: Int?) {
        // The failure code is forwarded unchanged, and nothing happens without a signing
        // controller.
        signingController?.run {
            onSigningFailed(exception)
        }
    }

    fun dispatch(destination: Destination) {
        // The public entry point for outside navigation requests into handleAction.
        handleAction(destination)
    }

    /**
     * The same as [dispatch], under the name the sign-in flow calls.
     */
    fun navigateTo(destination: Destination) = dispatch(destination)

    /**
     * Restarts the screen on top, so it shows itself again on a newly set up navigation controller.
     */
    fun refocusDestination() {
        (children.lastOrNull() as? LifecycleListener)?.onStart()
    }

    /**
     * Forwarded only to a signing controller, if one exists.
     */
    override fun onHide() {
        signingController?.onHide()
    }

    /**
     * Shows the general error dialog of the banking context.
     */
    override fun showError() {
        // Passes null in place of a throwable, giving the general banking error.
        errorHandler.showError(activity, ErrorContext.BANKING, null)
    }

    /**
     * Goes back one step through the activity's back dispatcher, so the registered back handlers
     * apply.
     */
    override fun navigateBack() {
        // Going through the dispatcher lets registered back callbacks handle the press before the
        // default behaviour.
        activity.onBackPressedDispatcher.onBackPressed()
    }

    companion object {
        /**
         * Keeps a single controller across activities, with its children and signing state.
         */
        private var instance: BankingFlowController? = null

        operator fun get(activity: BankingActivity): BankingFlowController {
            // A new controller is built only once, with default dependencies taken from that first
            // activity's application context. Every later call reuses it and rebinds the activity.
            val controller = instance ?: BankingFlowController(activity = activity)
            instance = controller
            controller.setActivity(activity)
            return controller
        }
    }

}
