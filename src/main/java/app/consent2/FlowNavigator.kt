/*
 * Runs one step of the consent/login flow as a screen node. When it is attached it navigates to
 * the first screen route. The LoginViewModel it builds calls back into it, and those callbacks
 * either show ActionFlowViewModel children one at a time or store a Destination and detach.
 * Notifications from showList or updateList are walked through list iterators, and each child
 * dismissal moves to the next entry. Results from ResultHolder children, and this node's own
 * result, are passed on through getPendingResult.
 */
package app.consent2

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.NestedNavigator
import app.banking.session.ResultHolder
import app.banking.session.ScreenNode
import app.base.LoginViewModel
import app.activity.ActivityGuard
import app.analytics2.AuthFlowObserver
import app.analytics2.BiometricStatusChecker
import app.applicant.ApplicantSyncFlow
import app.applicant.PermissionFlow
import app.banner.Notification
import app.biometric.BiometricAuthenticator
import app.consent4.ConsentStore
import app.data2.Destination
import app.domain2.AppFeature
import app.domain2.DebugFeature
import app.domain2.ProductFeature
import app.endpoint.Endpoints
import app.filepicker.DialogConfig
import app.filepicker.FileChooserDelegate
import app.flow10.ActionFlowViewModel
import app.flow4.FlowSource
import app.flow5.formatString
import app.flow9.resolveAgainst
import flows.ItemFlowSource
import app.instruction.Instruction
import app.locale.LocaleManager
import app.model2.Selection
import app.navigation.base.NavRoute
import app.navigation13.NavDestinationUtils
import app.navigation13.navigateWithCallback
import app.navigation26.AppNavGraph
import app.router.Router
import app.strings.LayoutIds3
import app.strings.SessionManager
import app.strings.StringIds
import app.strings.StringLookup
import app.sync2.SyncDependencies
import app.toolbar.ToolbarConfig
import webview.TermsNavigator
import app.domain2.FeatureRegistry as Features

/**
 * The consent parameter is the initial pending result, which later calls overwrite. isTopLevel and
 * showTitle only shape the LoginViewModel and decide whether showMessage saves a locale.
 */
internal class FlowNavigator(
    private val navigator: Router,
    activity: FragmentActivity,
    private val isTopLevel: Boolean = false,
    private val showTitle: Boolean,
    private val consentChecker: LocaleManager = LocaleManager.from(activity),
    private var consent: Destination? = null
) : ScreenNode(),
    ResultHolder,
    LoginViewModel.LoginNavigator,
    BackHandler {

    private val backDispatcher = BackPressHandler()
    /**
     * This is non-null only while a list from showList is being walked, and its presence decides
     * which iterator onChildDismissed advances.
     */
    private var pendingIterator: ListIterator<Notification>? = null

    /**
     * This is assigned by updateList before advanceItem reads it.
     */
    lateinit var itemIterator: ListIterator<Notification>

    override fun setPendingResult(result: Destination?) {
        consent = result
    }

    override fun getPendingResult(): Destination? = consent

    /**
     * Finishing does not detach this node; it only adds an AnnounceEvent child on top.
     */
    override fun finishFlow() {
        val announceEvent = AnnounceEvent(activity)
        addChild(announceEvent)
    }

    fun setState(destination: Destination) {
        setPendingResult(destination)
    }

    override fun updateSet(adjustments: Set<AppFeature>) {
        SessionManager.instance.setEnabledFeatures(adjustments)
    }

    override fun navigateHome() {
        // Going home counts as a logged-in user's access-code result with a reset instruction.
        applyStateAndExit(Destination.AccessCode(Instruction.ResetInstruction, isLoggedInUser = true))
    }

    override fun onBackPressed(callback: OnBackPressedCallback) {
        backDispatcher.onBackPressed(callback)
    }

    override fun registerAction(navRoute: NavRoute, action: BackCallback) {
        backDispatcher.registerAction(navRoute, action)
    }

    override fun onDone() {
        // With the debug feature on, the flow moves to the Pending destination in the enclosing
        // graph. Otherwise the terms URL is resolved against the primary endpoint and opened in a
        // nested navigator.
        if (Features.evaluate(DebugFeature.NATIVE_SERVICE_SCREEN)) {
            NavDestinationUtils.findGraph(this).navigateTo(Destination.Pending)
        } else {
            val terms = FileChooserDelegate(
                activity,
                resolveAgainst(
                    activity.formatString(StringIds.serviceTermsUrl, StringLookup.lookup(49491)),
                    Endpoints.instance.primaryUri
                ),
                DialogConfig.StandardDialogConfig(
                    message = ToolbarConfig.AppearanceConfig(LayoutIds3.termsToolbar, ToolbarConfig.ButtonStyle.CLOSE)
                ),
                navigator = TermsNavigator
            )
            addChild(NestedNavigator.create(terms))
        }
    }

    override fun updateList(items: List<Selection>) {
        // Only the first selection is used. An empty list throws NoSuchElementException from
        // first().
        when (val selection = items.first()) {
            is Selection.None -> applyStateAndExit(Destination.Legacy)
            is Selection.Selected -> {
                itemIterator = selection.items.listIterator()
                // For example, two selected notifications A and B show A now. Dismissing A shows
                // B, and dismissing B finds no next entry and detaches.
                advanceItem()
            }
        }
    }

    override fun navigateBack() {
        applyStateAndExit(Destination.BackNavigation())
    }

    override fun refresh() {
        // Stay open while an action flow is still shown
        if (children.any { it is ActionFlowViewModel }) return
        // No pending result is set here, so getPendingResult keeps whatever value it held before.
        detach()
    }

    override fun showError() {
        navigator.showError()
    }

    override fun openSettings() {
        ActivityGuard.checkActivity(activity)
    }

    override fun onChildDismissed(node: ScreenNode) {
        super.onChildDismissed(node)
        // A ResultHolder child with a non-null result ends this flow with that same destination,
        // while a null result leaves this node open.
        when (node) {
            is ActionFlowViewModel -> {
                // The showList iterator takes priority. Once it is exhausted it is set to null, so
                // later dismissals fall through to the updateList iterator.
                if (pendingIterator != null) advanceIterator() else advanceItem()
            }
            is ResultHolder -> node.getPendingResult()?.let { applyStateAndExit(it) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(consentObserver: Class<T>): T = createModel(consentObserver) as T

    @Suppress("UNCHECKED_CAST")
    private fun createModel(consentObserver: Class<*>): ViewModel {
        // LoginViewModel is the only supported type. Any other class throws
        // IllegalArgumentException with the class's simple name appended to the message.
        if (consentObserver.isAssignableFrom(LoginViewModel::class.java)) {
            val tokenFlow = ItemFlowSource()
            val featureManager = FlowSource()
            val sessionProvider = BiometricStatusChecker(activity)
            val sessionConfig = BiometricAuthenticator(::getActivity)
            val sessionDataProvider = AuthFlowObserver(sessionConfig)
            val claimsProvider = ApplicantSyncFlow(useCase = sessionDataProvider)
            // Push permission is requested only when push notifications are enabled and the push
            // messaging settings debug feature is off. useBiometrics comes from showTitle and
            // observeErrors from isTopLevel.
            return LoginViewModel(
                this,
                tokenFlow,
                userProvider = PermissionFlow(
                    activity,
                    Features.evaluate(ProductFeature.PUSH_NOTIFICATIONS) &&
                        !Features.evaluate(DebugFeature.PUSH_MESSAGING_SETTINGS)
                ),
                pushProvider = featureManager,
                syncDependencies = SyncDependencies(
                    activity
                ),
                configSource = ConsentStore(activity),
                statusChecker = sessionProvider,
                applicantSync = claimsProvider,
                useBiometrics = showTitle,
                observeErrors = isTopLevel,
            )
        } else {
            throw IllegalArgumentException(StringLookup.lookup(49490) + consentObserver.simpleName)
        }
    }


    override fun showList(list: List<Notification>) {
        pendingIterator = list.listIterator()
        advanceIterator()
    }

    override fun showMessage(s: String) {
        // Nested instances ignore the message, so only the top-level flow saves it as the locale.
        if (isTopLevel) {
            consentChecker.saveLocale(s)
        }
    }

    private fun applyStateAndExit(destination: Destination) {
        // The result is stored before detach, so it is already in place when the node leaves.
        setPendingResult(destination)
        detach()
    }

    private fun advanceItem() {
        if (itemIterator.hasNext()) {
            addChild(ActionFlowViewModel(activity, itemIterator.next()))
        } else {
            detach()
        }
    }

    private fun advanceIterator() {
        // This returns quietly when no showList walk is active.
        val iterator = pendingIterator ?: return
        if (iterator.hasNext()) {
            addChild(ActionFlowViewModel(activity, iterator.next()))
        } else {
            // An exhausted list does not detach the node, unlike advanceItem.
            pendingIterator = null
        }
    }

    override fun attach(host: NavigationHost) {
        super.attach(host)
        // Without a nav controller, attaching navigates nowhere.
        navController?.let { controller ->
            controller.navigateWithCallback(
                this,
                AppNavGraph.ScreenRoute.FirstScreenRoute,
                null,
                NavigationGuard.MoveToBackGuard({ requireNavController() }, { getActivity() })
            )
        }
    }
}
