/*
 * A login flow node built around a QrPayload. Attaching to a host navigates to ThirdRoute. When a
 * view model attaches, the node registers a back-press guard for SecondRoute and navigates there.
 * It builds SignInController, with its biometric and applicant-sync chain, and LoginViewModel. The
 * payload's isNotUniversalLink result decides whether a URI is launched or the flow simply closes.
 * Every dismiss first closes any active user session.
 */
package app.flow8

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.analytics2.AuthFlowObserver
import app.analytics2.BiometricStatusChecker
import app.applicant.ApplicantSyncFlow
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.biometric.BiometricAuthenticator
import app.browser2.ExternalRedirectHandler
import app.mapping5.isNotUniversalLink
import app.navigation.base.NavRoute
import app.navigation10.AppNavGraph
import app.navigation13.navigateTo
import app.payments.QrPayload
import app.strings.SessionManager
import app.strings.StringLookup
import app.uri2.PaymentUriRouter
import login.LoginViewModel
import login.SignInController
import java.net.URI

class FragmentFlow(
    private val fragmentActivity: FragmentActivity,
    private val loginSource: QrPayload,
    private val screenFactory: (ScreenNode) -> ExternalRedirectHandler = FragmentScreenFactory(fragmentActivity)
) : ScreenNode(), BackHandler, SignInController.CancelListener, LoginViewModel.LoginController {

    /**
     * Holds the back actions registered per route; onBackPressed and registerAction only delegate
     * to it.
     */
    private val backPressHandler: BackPressHandler = BackPressHandler()
    private val coordinator by lazy { screenFactory(this) }

    override fun onBackPressed(callback: OnBackPressedCallback) {
        backPressHandler.onBackPressed(callback)
    }

    override fun registerAction(route: NavRoute, action: BackCallback) {
        backPressHandler.registerAction(route, action)
    }

    /**
     * There is no type check, so any view model that attaches registers the guard and navigates
     * again. The guard is registered before navigating, so it already exists when SecondRoute is
     * shown.
     */
    override fun onAttach(viewModel: ViewModel) {
        val destination = AppNavGraph.AppRoute.SecondRoute
        // ::requireNavController is passed as a function reference, so the controller is looked up
        // when the guard runs, not at registration.
        registerAction(destination, NavigationGuard.RouteMatchGuard(::requireNavController))
        navController?.navigateTo(screenNode = this, route = destination)
    }

    override fun attach(host: NavigationHost?) {
        super.attach(host)

        val destination = AppNavGraph.AppRoute.ThirdRoute
        navController?.navigateTo(screenNode = this, route = destination)
    }

    override fun onCancel() {
        // Cancelling goes through the overridden dismiss, so an open session is closed as well.
        dismiss()
    }

    override fun handleUri(uri: URI?) {
        // If this is true, the flow closes. If it is false, a non-null URI is launched and a null
        // URI closes the flow.
        val shouldStayInApp = loginSource.isNotUniversalLink()

        if (shouldStayInApp.not()) {
            uri?.let {
                coordinator.launchIntent(it)
            } ?: dismiss()
        } else {
            dismiss()
        }
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(SignInController::class.java) -> {
                val statusChecker = BiometricStatusChecker(fragmentActivity)
                // Passing ::getActivity lets the authenticator read the node's activity at the
                // moment it needs it. The authenticator is then wrapped by the observer, which is
                // wrapped by the sync flow.
                val biometricAuthenticator = BiometricAuthenticator(::getActivity)
                val authObserver = AuthFlowObserver(biometricAuthenticator)
                val applicantSyncFlow = ApplicantSyncFlow(useCase = authObserver)
                SignInController(this, statusChecker, applicantSyncFlow) as T
            }

            modelClass.isAssignableFrom(LoginViewModel::class.java) -> {
                // Computed the same way as in handleUri, so the view model and this node agree on
                // staying in the app.
                val shouldStayInApp = loginSource.isNotUniversalLink()
                val uriRouter = PaymentUriRouter()
                LoginViewModel(this, loginSource, shouldStayInApp, uriRouter) as T
            }

            else -> {
                // The message is a looked-up prefix followed by the class's simple name.
                throw IllegalArgumentException(StringLookup.get(15823) + modelClass.simpleName)
            }
        }
    }

    override fun dismiss() {
        val sessionManager = SessionManager.instance
        // The user session is closed only if one is active, and before the base dismiss runs.
        // Every path in this class that ends the flow passes through here.
        if (sessionManager.hasActiveUserSession()) {
            sessionManager.closeUserSession()
        }

        super.dismiss()
    }

    /**
     * No mode is given here, so the handler's own default mode applies.
     */
    private class FragmentScreenFactory(
        private val activity: FragmentActivity
    ) : (ScreenNode) -> ExternalRedirectHandler {
        override fun invoke(screen: ScreenNode): ExternalRedirectHandler {
            return ExternalRedirectHandler(
                activity = activity,
                flow = screen
            )
        }
    }
}
