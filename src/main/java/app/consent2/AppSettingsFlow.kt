/*
 * Runs a short screen flow that first watches the sign-in state for a token request: if it is
 * granted, the flow navigates to the list destination, and if not, the flow dismisses itself. The
 * flow also acts as the factory for a LinkViewModel and receives that model's link results. A Link
 * result is launched through a lazily built redirect handler, while any other destination is
 * stored as the pending result before the flow dismisses. Retry starts an activity whose intent
 * data carries this app's package name, and cancel records an analytics event before dismissing.
 */
package app.consent2

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import app.banking.session.NavigationHost
import app.banking.session.ResultHolder
import app.banking.session.ScreenNode
import app.browser2.ExternalRedirectHandler
import app.data2.Destination
import app.navigation6.NavGraphRoutes
import app.navigation13.NavigationUtils
import app.scan.LinkViewModel
import app.scanner.analytics.ScannerAnalytics
import app.tallalin.ActivityStateWatcher
import app.auth5.SignInRequest
import app.ui5.OptionsFactory
import app.strings.bk_2

/** The name FlowNavigator and OnboardingFlowViewModel open this flow under. */
typealias AnnounceEvent = AppSettingsFlow

class AppSettingsFlow(
    private val activity: ComponentActivity,
    private val modelFactory: (ScreenNode) -> ExternalRedirectHandler = { d -> ExternalRedirectHandler(activity, d) },
    private val permissionChecker: ActivityStateWatcher = ActivityStateWatcher(activity),
) : ScreenNode(), ResultHolder, LinkViewModel.LinkResultListener {

    // Built lazily, so the factory receives the fully constructed node and runs only when the
    // first Link outcome arrives.
    private val model by lazy { modelFactory(this) }
    private var result: Destination? = null

    override fun setPendingResult(result: Destination?) {
        this.result = result
    }

    override fun getPendingResult(): Destination? {
        return result
    }

    override fun attach(navigationHost: NavigationHost?) {
        super.attach(navigationHost)

        // When access is denied, this calls the base dismiss directly, so the nav back stack is
        // not popped the way the overridden dismiss() pops it.
        permissionChecker.observeSignIn(SignInRequest.TokenRequest) { isGranted: Boolean ->
            if (isGranted) {
                getNavControllerOrNull()?.run {
                    NavigationUtils.navigateTo(
                        navController = this,
                        host = this@AppSettingsFlow,
                        route = NavGraphRoutes.Destination.ListDestination,
                    )
                }
            } else {
                super.dismiss()
            }
        }
    }

    // Pops the current nav entry before the base dismissal; with no nav controller, only the base
    // dismissal runs.
    override fun dismiss() {
        getNavControllerOrNull()?.popBackStack()
        super.dismiss()
    }

    private fun handleOutcome(destination: Destination) {
        // For a Link, the flow steps back once in navigation and hands the URL to the redirect
        // handler without dismissing itself.
        if (destination is Destination.Link) {
            getNavControllerOrNull()?.navigateUp()
            model.launchIntent(destination.url)
        } else {
            // The result is stored before dismiss() runs, so it is already readable through
            // getPendingResult() once the flow closes.
            setPendingResult(destination)
            dismiss()
        }
    }

    private fun openAppSettings() {
        activity.startActivity(
            Intent(bk_2.a(48370)).apply {
                // Uri.fromParts takes a scheme, this app's package name as the scheme-specific
                // part, and no fragment.
                data = Uri.fromParts(bk_2.a(48371), activity.packageName, null)
            }
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = createModel(modelClass) as T

    @Suppress("UNCHECKED_CAST")
    private fun createModel(modelClass: Class<*>): ViewModel {
        // isAssignableFrom is true for LinkViewModel or any of its supertypes, so a request for
        // ViewModel itself also gets a LinkViewModel.
        if (modelClass.isAssignableFrom(LinkViewModel::class.java)) {
            return LinkViewModel(
                linkListener = this,
                resolver = OptionsFactory.createOptions(activity)
            )
        } else {
            // Any other class fails, and its simple name is appended to the message.
            throw IllegalArgumentException(bk_2.a(48373) + modelClass.simpleName)
        }
    }

    override fun onCancel() {
        ScannerAnalytics.trackCloseClicked()
        dismiss()
    }

    override fun onRetry() {
        openAppSettings()
    }

    override fun onLinkResult(destination: Destination) {
        handleOutcome(destination)
    }
}
