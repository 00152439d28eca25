/*
 * Builds the biometric view model for an activity and ties it to navigation: attach subscribes a
 * guard for the settings route and navigates there, while reload, finish and detach pop the back
 * stack first. The created model is kept as innerModel and innerNavigator, and reportError and
 * bind forward to it, so create must run before either is called.
 */
package app.navigation2

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.analytics2.AuthFlowObserver
import app.analytics2.BiometricStatusChecker
import app.auth6.Binder2
import app.auth6.BiometricViewModel
import app.auth6.ErrorCallback
import model3.AccountEvent
import app.auth6.EventSubscriber
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.navigation13.NavigationUtils
import app.navigation25.NavRoutes
import app.nav5.Token
import app.strings.StringLookup
import biometric.signing.BiometricPromptFactory

class ActivityNavViewModelFactory(
    private val activity: Activity,
    private val host: EventSubscriber,
    private val enabled: Boolean,
    private val repository: Token?,
    private val cache: BiometricPromptFactory,
    private val tracker: BiometricStatusChecker
) : BaseFilter(),
    EventSubscriber by host,
    BackHandler by BackPressHandler(),
    ErrorCallback,
    Binder2 {
    /**
     * Set only by create; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var innerModel: ErrorCallback
    lateinit var innerNavigator: Binder2
    /**
     * Pops the current destination, when a nav controller exists, before the base detach; reload
     * and finish both go through here.
     */
    override fun detach() {
        navControllerOrNull?.popBackStack()
        super.detach()
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts BiometricViewModel or any supertype such as ViewModel, so the cast to T holds;
        // other classes throw.
        if (!modelClass.isAssignableFrom(BiometricViewModel::class.java)) {
            throw java.lang.IllegalArgumentException(StringLookup.a(23867) + modelClass.simpleName)
        }
        // Throws ClassCastException unless the activity is a FragmentActivity.
        val authFlowObserver = AuthFlowObserver(cache, activity as FragmentActivity)


        return BiometricViewModel(
            this,
            enabled,
            repository,
            tracker,
            authFlowObserver
        ).also {
            // The one model fills both roles that reportError and bind forward to.
            innerModel = it
            innerNavigator = it
        } as T
    }

    override fun reload() {
        detach()
        host.reload()
    }

    override fun attach(navigationHost: NavigationHost) {
        super.attach(navigationHost)
        val settingsRoute = NavRoutes.Route.SettingsRoute
        // The guard reads navController through a lambda, when it runs rather than now.
        subscribe(settingsRoute, NavigationGuard.PopIfRouteGuard({ navController }, ::reload, {}))
        navControllerOrNull?.let { NavigationUtils.navigateTo(it, this, settingsRoute) }
    }

    override fun finish() {
        detach()
    }

    override fun reportError(exception: Exception, onDismissed: ((model3.AccountEvent.ErrorEvent) -> Unit)?) = innerModel.reportError(exception, onDismissed)
    override fun bind(token: Token?) {
        innerNavigator.bind(token)
    }
}
