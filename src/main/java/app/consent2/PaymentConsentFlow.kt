/*
 * Drives either a consent flow or a payment flow, chosen by flowState.type, as a navigation node
 * that also serves as the factory and host for its view models. On attach it opens the first
 * screen for the flow type. The models call back through the host interfaces: results and handled
 * URIs pass into updateRedirectUri, which stores redirectUri and opens it, inside the user session
 * when one is active. A cross-channel payment that has an amount goes to the amount screen
 * instead. An unsupported selection builds a fresh URL from the endpoint and flow state and opens
 * it without redirect, so redirectUri is the state these paths share.
 */
package app.consent2

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.analytics2.AuthFlowObserver
import app.analytics2.BiometricStatusChecker
import app.applicant.ApplicantSyncFlow
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.biometric.BiometricAuthenticator
import app.browser2.ExternalRedirectHandler
import app.data2.ActionType
import app.data2.TransactionStatus
import app.endpoint.Endpoints
import app.finance.CurrencyAmount
import app.finance.Resource
import app.flow9.appendQueryParam
import app.items.ItemViewModel
import app.items.ServiceItems
import app.locale.LocaleManager
import app.navigation13.NavDestinationUtils
import app.navigation13.NavigationUtils
import app.navigation6.NavGraphRoutes
import app.navigation19.AppNavGraph
import app.payment.CardPaymentSession
import app.payment.BankPaymentSession
import app.payment.ClosableViewModel
import app.payment.LoginViewModel
import app.payment.PaymentFlowViewModel
import app.payment.SessionViewModel
import app.screen.ScreenInfoHelper
import app.strings.SessionManager
import app.strings.StringIds
import app.strings.bk_2
import java.net.URI
import java.util.Locale

class PaymentConsentFlow(
    private val activity: FragmentActivity,
    private val flowState: TransactionStatus,
    private val locale: Locale = LocaleManager.getInstance(activity).getLocale(),
    private val modelFactory: (ScreenNode) -> ExternalRedirectHandler = { d -> ExternalRedirectHandler(activity, d) }
) : ScreenNode(), ItemViewModel.Host, LoginViewModel.LoginHost,
    PaymentFlowViewModel.FlowHost, SessionViewModel.Host, ClosableViewModel.TellaDex {

    // Built lazily with this node as its argument and used only by openUrl.
    private val model by lazy { modelFactory(this) }
    // Readable from outside but written only by updateRedirectUri and startFlow.
    var redirectUri: URI? = null
        private set

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = createModel(modelClass) as T

    @Suppress("UNCHECKED_CAST")
    private fun createModel(modelClass: Class<*>): ViewModel =
        when {
            // The branches are checked in order and the first assignable one wins, so a request
            // for the base ViewModel class gets a LoginViewModel.
            modelClass.isAssignableFrom(LoginViewModel::class.java) -> {
                // Each creation builds a new biometric checker and sync flow; the authenticator
                // gets a getActivity function reference rather than an activity instance.
                LoginViewModel(
                    host = this,
                    sessionId = flowState.requestUUID,
                    biometricStatus = BiometricStatusChecker(activity),
                    applicantSync = ApplicantSyncFlow(
                        useCase = AuthFlowObserver(BiometricAuthenticator(::getActivity))
                    )
                )
            }

            modelClass.isAssignableFrom(PaymentFlowViewModel::class.java) -> {
                PaymentFlowViewModel(
                    host = this,
                    sessionId = flowState.requestUUID,
                    biometricStatus = BiometricStatusChecker(activity),
                    applicantSync = ApplicantSyncFlow(
                        useCase = AuthFlowObserver(BiometricAuthenticator(::getActivity))
                    )
                )
            }

            modelClass.isAssignableFrom(CardPaymentSession::class.java) -> {
                CardPaymentSession(host = this, sessionId = flowState.requestUUID)
            }

            modelClass.isAssignableFrom(BankPaymentSession::class.java) -> {
                BankPaymentSession(host = this, sessionId = flowState.requestUUID)
            }

            modelClass.isAssignableFrom(ClosableViewModel::class.java) -> {
                ClosableViewModel(host = this)
            }

            // The title and items are read from string resources when the model is created, not
            // when it is displayed.
            modelClass.isAssignableFrom(ItemViewModel::class.java) -> {
                ItemViewModel(
                    host = this,
                    title = getTitleText(),
                    items = buildConsentItems()
                )
            }

            else -> {
                // Unknown classes fail, and the class's simple name is appended to the message.
                throw IllegalArgumentException(
                    bk_2.a(48431) + modelClass.simpleName
                )
            }
        }

    override fun attach(navigationHost: NavigationHost?) {
        super.attach(navigationHost)

        // Consent starts at the home screen and payment at the details screen; with no nav
        // controller, nothing is opened.
        when (flowState.type) {
            ActionType.CONSENT -> {
                getNavControllerOrNull()?.run {
                    NavigationUtils.navigateTo(
                        navController = this,
                        host = this@PaymentConsentFlow,
                        route = AppNavGraph.Screen.HomeScreen,
                    )
                }
            }

            ActionType.PAYMENT -> {
                getNavControllerOrNull()?.run {
                    NavigationUtils.navigateTo(
                        navController = this,
                        host = this@PaymentConsentFlow,
                        route = AppNavGraph.Screen.DetailsScreen,
                    )
                }
            }
        }
    }

    // For example, a cross-channel payment with an amount opens the amount screen and leaves
    // redirectUri unchanged, while the same payment without an amount goes through
    // updateRedirectUri and is then dismissed by openUrl.
    private fun handleResult(uri: URI?, amount: CurrencyAmount?) {
        when (flowState.type) {
            ActionType.CONSENT -> updateRedirectUri(uri)
            ActionType.PAYMENT -> {
                if (flowState.isCrossChannel && amount != null) {
                    getNavControllerOrNull()?.run {
                        NavigationUtils.navigateTo(
                            navController = this,
                            host = this@PaymentConsentFlow,
                            route = AppNavGraph.Screen.AmountScreen,
                            args = AppNavGraph.Screen.AmountScreen.AmountRoute(amount),
                        )
                    }
                } else {
                    updateRedirectUri(uri)
                }
            }
        }
    }

    private fun getTitleText(): String {
        return activity.getString(StringIds.consentInfoTitle)
    }

    private fun getFlowType(): String {
        return when (flowState.type) {
            ActionType.CONSENT -> bk_2.a(48425)
            ActionType.PAYMENT -> bk_2.a(48424)
        }
    }

    // Concatenates the secondary endpoint URI with five prefixed values in a fixed order: the flow
    // type, the locale's toString form (such as en_US), the request UUID, the state and the
    // cross-channel flag.
    fun buildRedirectUrl(): String {
        return Endpoints.instance.secondaryUri.toString() +
                bk_2.a(48432) + getFlowType() +
                bk_2.a(48433) + locale +
                bk_2.a(48434) + flowState.requestUUID +
                bk_2.a(48435) + flowState.state +
                bk_2.a(48436) + flowState.isCrossChannel
    }

    // Returns one group of four title and description pairs for the item screen.
    private fun buildConsentItems(): List<ServiceItems.Group> {
        return listOf(
            ServiceItems.Group(
                items = listOf(
                    Resource(
                        title = activity.getString(StringIds.consentItem1Title),
                        category = activity.getString(StringIds.consentItem1Description),
                    ),
                    Resource(
                        title = activity.getString(StringIds.consentItem2Title),
                        category = activity.getString(StringIds.consentItem2Description),
                    ),
                    Resource(
                        title = activity.getString(StringIds.consentItem3Title),
                        category = activity.getString(StringIds.consentItem3Description),
                    ),
                    Resource(
                        title = activity.getString(StringIds.consentItem4Title),
                        category = activity.getString(StringIds.consentItem4Description),
                    )
                )
            )
        )
    }

    override fun onUnsupportedSelection() {
        startFlow()
    }

    override fun onResult(uri: URI?, amount: CurrencyAmount?) {
        handleResult(uri, amount)
    }

    // Pops one back stack entry whatever model asks to close.
    override fun onClose(model: ViewModel) {
        getNavControllerOrNull()?.popBackStack()
    }

    // Only LoginViewModel and PaymentFlowViewModel cause navigation; attaching any other model
    // does nothing here.
    override fun onAttach(model: ViewModel) {
        when(model) {
            is LoginViewModel -> {
                getNavControllerOrNull()?.run {
                    NavigationUtils.navigateTo(
                        navController = this,
                        host = this@PaymentConsentFlow,
                        route = AppNavGraph.Screen.ProfileScreen,
                    )
                }
            }

            is PaymentFlowViewModel -> {
                getNavControllerOrNull()?.run {
                    NavigationUtils.navigateTo(
                        navController = this,
                        host = this@PaymentConsentFlow,
                        route = AppNavGraph.Screen.SettingsScreen,
                    )
                }
            }
        }
    }

    // Navigates with hasBackNavigationRoute set to false and then records the consent screen, even
    // when no nav controller exists.
    private fun finishWithConsent() {
        getNavControllerOrNull()?.let {
            NavigationUtils.navigateTo(
                navController = it,
                host = this,
                route = NavGraphRoutes.Destination.BackRouteDestination,
                args = NavGraphRoutes.Destination.BackRouteDestination.BackRouteArgs(hasBackNavigationRoute = false),
            )
        }
        ScreenInfoHelper.trackScreen(ScreenInfoHelper.ScreenInfo.PSD2_CONSENT)
    }

    private fun updateRedirectUri(uri: URI?) {
        // The state is only appended outside of cross-channel flows
        val param = flowState
            .takeIf { !it.isCrossChannel }
            ?.state

        // For example, a non-cross-channel flow with state "s" gets that state appended as a query
        // parameter, a cross-channel flow keeps uri as given, and a null uri stays null.
        redirectUri = param?.let { uri?.appendQueryParam(bk_2.a(48428), it) } ?: uri
        proceedToRedirect()
    }

    private fun startFlow() {
        // The URI constructor throws URISyntaxException if the built string is not a valid URI.
        redirectUri = URI(buildRedirectUrl())
            .appendQueryParam(bk_2.a(48422), bk_2.a(48423))

        openUrl(redirectUri, redirect = false)
    }

    private fun proceedToRedirect() {
        // With an active user session, the launch runs inside the graph's runWithSession;
        // otherwise it runs directly.
        if (SessionManager.instance.hasActiveUserSession()) {
            NavDestinationUtils.findGraph(this).runWithSession { openUrl(redirectUri, redirect = true) }
        } else {
            openUrl(redirectUri, redirect = true)
        }
    }

    private fun openUrl(uri: URI?, redirect: Boolean) {
        // A cross-channel flow or a null URI dismisses instead of launching, so startFlow also
        // only dismisses in cross-channel flows.
        if (!flowState.isCrossChannel && uri != null) {
            model.launchIntent(uri, redirect)
        } else {
            dismiss()
        }
    }

    override fun onDismiss() {
        dismiss()
    }

    override fun handleUri(uri: URI?) {
        updateRedirectUri(uri)
    }

    // This callback finishes the consent by navigating to the back-route destination and tracking
    // the screen.
    override fun reload2() {
        finishWithConsent()
    }
}
