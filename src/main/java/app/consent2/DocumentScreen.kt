/*
 * A screen node that drives a mandate flow from QR payment settings. Attaching registers a back
 * guard for SuccessDestination and navigates there. The view models it creates report back through
 * its interface methods: a ProfileViewModel attach leads to FailureDestination, submitConfirmation
 * stores the reference URI and opens the mandate confirmation, and close goes to the review
 * screen. handleUri and reload both run loadDocument, which closes an active user session first
 * and then opens the stored URI externally. It detaches instead when the settings come from a QR
 * source or no URI is stored.
 */
package app.consent2

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.analytics2.AuthFlowObserver
import app.analytics2.BiometricStatusChecker
import app.applicant.ApplicantSyncFlow
import app.auth.EmandateDialogViewModel
import app.auth.EmandateViewModel
import app.auth.ProfileViewModel
import app.auth.WebLoginViewModel
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.NestedNavigator
import app.banking.session.ScreenNode
import app.biometric.BiometricAuthenticator
import app.bridge.DocumentViewModel
import app.browser2.ExternalRedirectHandler
import app.data2.QrPaymentInfo
import app.debt.Claim
import app.debt.SepaDirectDebitAccount
import app.filepicker.DialogConfig
import app.filepicker.FileChooserDelegate
import app.navigation.base.NavRoute
import navgraph.ComposeNavGraph.Destination.FailureDestination
import navgraph.ComposeNavGraph.Destination.MandateConfirmation as MandateConfirmationDestination
import navgraph.ComposeNavGraph.Destination.ReviewDestination
import navgraph.ComposeNavGraph.Destination.SuccessDestination
import app.navigation13.findGraph
import app.navigation13.navigateTo
import app.strings.LayoutIds3
import app.strings.SessionManager
import app.strings.StringLookup
import app.toolbar.ToolbarConfig
import java.net.URI
import java.time.LocalDateTime

class DocumentScreen(
    private val activity: FragmentActivity,
    private val settings: QrPaymentInfo,
    private val modelFactory: (ScreenNode) -> ExternalRedirectHandler = { screen ->
        ExternalRedirectHandler(activity, screen)
    }
) :
    ScreenNode(),
    BackHandler,
    ProfileViewModel.ProfileView,
    EmandateViewModel.Navigator,
    WebLoginViewModel.WebLoginView,
    EmandateDialogViewModel.DialogCallbacks {

    // Back presses and the per-destination actions from registerAction go to this one registry.
    private val callbackRegistry = BackPressHandler()

    // A null value keeps the previously stored URI.
    var uri: URI? = null
        set(value) {
            if (value != null) {
                field = value
            }
        }
    // The handler is built lazily, so modelFactory receives this screen only when a document is
    // first opened.
    private val viewer: ExternalRedirectHandler by lazy { modelFactory(this) }

    private fun loadDocument() {
        if (SessionManager.instance.hasActiveUserSession()) {
            // openViewer reads uri only when the lambda runs, so it opens the value last stored by
            // handleUri or showDocument.
            findGraph().closeSession { openViewer(uri) }
        } else {
            openViewer(uri)
        }
    }

    private fun openViewer(uri: URI?) {
        // Example: with isQRSource true the screen detaches even if a URI is set. With isQRSource
        // false and uri null it also detaches.
        if (!settings.isQRSource && uri != null) {
            viewer.launchIntent(uri)
        } else {
            detach()
        }
    }

    private fun showDocument(
        ref: URI,
        claim: Claim,
        account: SepaDirectDebitAccount,
        executionDate: LocalDateTime
    ) {
        // The reference is stored so that a later reload or handleUri(null) opens it.
        uri = ref
        navControllerOrNull?.navigateTo(
            this,
            MandateConfirmationDestination,
            MandateConfirmationDestination.MandateConfirmationArgs(claim, account, executionDate)
        )
    }

    private fun showRetryScreen() {
        // The guard is registered before navigating. RouteMatchGuard gets the nav controller
        // through requireNavController.
        registerAction(FailureDestination, NavigationGuard.RouteMatchGuard(::requireNavController))
        navControllerOrNull?.navigateTo(this, FailureDestination)
    }

    private fun navigateToDetails() {
        navControllerOrNull?.navigateTo(this, ReviewDestination)
    }

    override fun openUri(contentUrl: URI) {
        // Opens the content as a PDF in a child node that FileChooserDelegate builds inside the
        // NestedNavigator scope, with a close-style back button.
        addChild(
            with(NestedNavigator) {
                FileChooserDelegate(
                    activity = activity,
                    uri = contentUrl,
                    dialogConfig = DialogConfig.PlainDialogConfig(
                        iconRes = LayoutIds3.documentScreen,
                        message = ToolbarConfig.BackConfig(ToolbarConfig.ButtonStyle.CLOSE)
                    ),
                    documentType = DocumentViewModel.DocumentType.PDF
                ).create()
            }
        )
    }

    override fun handleUri(uri: URI?) {
        // A null uri keeps the stored value, so handleUri(null) behaves like reload.
        this.uri = uri
        loadDocument()
    }

    override fun reload() {
        loadDocument()
    }

    override fun onBackPressed(callback: OnBackPressedCallback) {
        callbackRegistry.onBackPressed(callback)
    }

    override fun attach(host: NavigationHost) {
        super.attach(host)
        // Same guard-then-navigate order as showRetryScreen, here for the first destination.
        registerAction(SuccessDestination, NavigationGuard.RouteMatchGuard(::requireNavController))
        navControllerOrNull?.navigateTo(this, SuccessDestination)
    }

    override fun registerAction(destination: NavRoute, action: BackCallback) {
        callbackRegistry.registerAction(destination, action)
    }

    override fun onAttach(model: ViewModel) {
        // Only an attaching ProfileViewModel triggers navigation. Other models are ignored.
        when (model) {
            is ProfileViewModel -> showRetryScreen()
            else -> { }
        }
    }

    override fun submitConfirmation(
        ref: URI,
        claim: Claim,
        debtor: SepaDirectDebitAccount,
        executionDate: LocalDateTime
    ) {
        showDocument(ref, claim, debtor, executionDate)
    }

    override fun close() {
        navigateToDetails()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(viewModelClass: Class<T>): T = createModel(viewModelClass) as T

    @Suppress("UNCHECKED_CAST")
    private fun createModel(viewModelClass: Class<*>): ViewModel =
        when {

            // Branches are tried in order. Because every created type is a ViewModel, a request
            // for ViewModel itself matches here and yields a ProfileViewModel.
            viewModelClass.isAssignableFrom(ProfileViewModel::class.java) ->
                ProfileViewModel(
                    view = this,
                    credentials = settings,
                    statusChecker = BiometricStatusChecker(activity),
                    applicantSyncFlow = ApplicantSyncFlow(useCase = AuthFlowObserver(BiometricAuthenticator(::getActivity)) )
                )

            viewModelClass.isAssignableFrom(EmandateViewModel::class.java) ->
                EmandateViewModel(
                    navigator = this,
                    settings = settings
                )

            viewModelClass.isAssignableFrom(WebLoginViewModel::class.java) ->
                WebLoginViewModel(
                    view = this,
                    credentials = settings
                )

            // The dialog model is enabled exactly when the settings come from a QR source. The
            // same flag makes openViewer detach instead of opening the URI.
            viewModelClass.isAssignableFrom(EmandateDialogViewModel::class.java) ->
                EmandateDialogViewModel(
                    callbacks = this,
                    isEnabled = settings.isQRSource
                )

            else -> throw IllegalArgumentException(StringLookup.decode(49323) + viewModelClass.simpleName)
        }
}
