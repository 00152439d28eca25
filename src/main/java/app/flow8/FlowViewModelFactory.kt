/*
 * Builds the sign-in, page, status and permission view models and moves between their screens as
 * they report back. The factory is also the screen node and back handler: each step registers its
 * route with the back-press helper, then navigates only if a nav controller exists. A page result
 * stores its URI and guest flag, which later feed the status model and reload. Reload either hands
 * the stored URI to the lazily built redirect handler or detaches, closing any active user
 * session.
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
import app.browse2.PageViewModel
import app.browse2.SignInViewModel
import app.browse2.StatusViewModel
import app.browser2.ExternalRedirectHandler
import app.mapping5.isNotUniversalLink
import app.navigation.base.NavRoute
import app.navigation10.AppNavGraph2
import app.navigation13.NavigationUtils
import app.notifications.NotificationRepository
import app.notifications.PermissionChecker2
import app.notifications.PermissionFlow
import app.notifications.SettingsWriter
import app.payments.QrPayload
import app.permission.ContextPermissionNavigator
import app.permission.PermissionViewModel
import app.strings.Permissions
import app.strings.SessionManager
import app.strings.StringLookup
import java.net.URI

/**
 * The session payload is given to created models as both login use case and page repository; the
 * default controller factory builds a redirect handler bound to this node.
 */
class FlowViewModelFactory(
    private val activity: FragmentActivity,
    private val session: QrPayload,
    private val controllerFactory: (ScreenNode) -> ExternalRedirectHandler = { screenNode ->
        ExternalRedirectHandler(activity, screenNode)
    },
) : ScreenNode(),
    BackHandler,
    SignInViewModel.SignInNavigator,
    PageViewModel.Host,
    StatusViewModel.StatusHost {

    private val navigationHelper = BackPressHandler()
    // Holds the last non-null URI reported; while it is null, reload detaches instead of opening
    // anything.
    private var uri: URI? = null
    // Read only when a StatusViewModel is created, so a page result must come before that creation
    // to affect closeOnDone.
    private var isGuest: Boolean = false

    // Built on the first openUri that launches a URI and reused afterwards, so the factory runs at
    // most once per node.
    private val controller by lazy { controllerFactory(this) }

    override fun attach(navigationHost: NavigationHost?) {
        super.attach(navigationHost)
        // Registration happens even when no nav controller exists, in which case no navigation
        // follows.
        registerNavigation(AppNavGraph2.Destination.FirstDestination, NavigationGuard.RouteMatchGuard(::getNavController))
        getNavControllerOrNull()?.let { navController ->
            NavigationUtils.navigateTo(navController, this, AppNavGraph2.Destination.FirstDestination)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = createModel(modelClass) as T

    @Suppress("UNCHECKED_CAST")
    private fun createModel(modelClass: Class<*>): ViewModel {
        // Branches test isAssignableFrom in order, so a broad class such as ViewModel itself gets
        // a SignInViewModel; a class matching none throws IllegalArgumentException ending in its
        // simple name.
        return when {
            modelClass.isAssignableFrom(SignInViewModel::class.java) -> {
                SignInViewModel(
                    navigator = this,
                    loginUseCase = session,
                    statusChecker = BiometricStatusChecker(activity),
                    applicantSyncFlow = ApplicantSyncFlow(
                        useCase = AuthFlowObserver(
                            client = BiometricAuthenticator(::getActivity),
                        ),
                    ),
                )
            }

            modelClass.isAssignableFrom(PageViewModel::class.java) -> {
                PageViewModel(
                    host = this,
                    pageRepository = session,
                )
            }

            // Both flags are read at creation, so later changes to isGuest never reach an existing
            // StatusViewModel.
            modelClass.isAssignableFrom(StatusViewModel::class.java) -> {
                StatusViewModel(
                    navigator = this,
                    showRetry = session.isNotUniversalLink(),
                    closeOnDone = isGuest,
                )
            }

            modelClass.isAssignableFrom(PermissionViewModel::class.java) -> {
                PermissionViewModel(
                    context = activity,
                    permissionFlow = PermissionFlow(activity),
                    notificationRepository = NotificationRepository(activity),
                    settingsWriter = SettingsWriter(),
                    navigator = ContextPermissionNavigator(
                        activity,
                        Permissions.REQUEST_CODE
                    ),
                    decision = PermissionChecker2.Decision.Denied
                )
            }

            else -> throw IllegalArgumentException(StringLookup.get(15753) + modelClass.simpleName)
        }
    }

    override fun reload() {
        openUri(uri)
    }

    // Sign-in results lead to the second destination, page results to the third with data taken as
    // the URI; other models are ignored.
    override fun onValueChanged(newValue: ViewModel, data: Any?) {
        when (newValue) {
            is SignInViewModel -> navigateToLogin()
            is PageViewModel -> navigateWithUri(newValue, data as URI)
        }
    }

    override fun onAttach(model: ViewModel) {
        onValueChanged(model, null)
    }

    // A null argument leaves the previous URI in place.
    fun storeUri(uri: URI?) {
        if (uri != null) {
            this.uri = uri
        }
    }

    private fun navigateToLogin() {
        registerNavigation(AppNavGraph2.Destination.SecondDestination, NavigationGuard.RouteMatchGuard(::getNavController))
        getNavControllerOrNull()?.let { navController ->
            NavigationUtils.navigateTo(navController, this, AppNavGraph2.Destination.SecondDestination)
        }
    }

    private fun getOrCreateController(): ExternalRedirectHandler {
        return controller
    }

    private fun navigateWithUri(
        pageViewModel: PageViewModel,
        uri: URI,
    ) {
        storeUri(uri)
        // Captured before navigating so that a StatusViewModel created for the third destination
        // sees the page's bookmark state.
        isGuest = pageViewModel.isBookmarked()
        registerNavigation(AppNavGraph2.Destination.ThirdDestination, NavigationGuard.RouteMatchGuard(::getNavController))
        getNavControllerOrNull()?.let { navController ->
            NavigationUtils.navigateTo(navController, this, AppNavGraph2.Destination.ThirdDestination)
        }
    }

    private fun openUri(uri: URI?) {
        // A session that is not a universal link detaches even when a URI is stored; otherwise the
        // URI is launched with false as the second argument.
        if (session.isNotUniversalLink() || uri == null) {
            detach()
        } else {
            getOrCreateController().launchIntent(uri, false)
        }
    }

    override fun handleUri(uri: URI?) {
        storeUri(uri)
        reload()
    }

    override fun addBackPressedCallback(callback: OnBackPressedCallback) {
        navigationHelper.onBackPressed(callback)
    }

    override fun registerNavigation(
        route: NavRoute,
        callback: BackCallback,
    ) {
        navigationHelper.registerAction(route, callback)
    }

    override fun detach() {
        val sessionManager = SessionManager.instance
        // Closes the user session only if one is active, before the base node detaches.
        if (sessionManager.hasActiveUserSession()) {
            sessionManager.closeUserSession()
        }

        super.detach()
    }
}
