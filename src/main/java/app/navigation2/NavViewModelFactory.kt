/*
 * Builds the authentication view model and ties it to the start route: attach subscribes a guard
 * for that route and navigates to it, while reload, finish and detach pop the back stack first.
 * The created model is kept as innerModel, and reportError forwards to it, so create must run
 * before any error is reported.
 */
package app.navigation2

import androidx.lifecycle.ViewModel
import app.auth6.AuthViewModel
import app.auth6.ErrorCallback
import model3.AccountEvent
import app.auth6.EventSubscriber
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.model14.Command
import app.navigation13.NavigationUtils
import app.navigation25.NavRoutes
import app.strings.StringLookup

class NavViewModelFactory(
    private val host: EventSubscriber,
    private val navigatorFactory: Command.Transfer,
    ) : BaseFilter(),
    EventSubscriber by host,
    BackHandler by BackPressHandler(),
    ErrorCallback {
    lateinit var innerModel: ErrorCallback
    override fun detach() {
        navControllerOrNull?.popBackStack()
        super.detach()
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for AuthViewModel or any supertype such as ViewModel, which keeps the cast to T
        // valid; other classes throw.
        if (!modelClass.isAssignableFrom(AuthViewModel::class.java)) {
            throw IllegalArgumentException(StringLookup.a(24138) + modelClass.simpleName)
        }

        return AuthViewModel(this, navigatorFactory).also { innerModel = it } as T
    }

    override fun reload() {
        detach()
        host.reload()
    }

    override fun attach(navigationHost: NavigationHost) {
        super.attach(navigationHost)
        val startRoute = NavRoutes.Route.StartRoute
        // Reload is the guard's callback, so it detaches before the host reloads.
        subscribe(startRoute, NavigationGuard.PopIfRouteGuard({ navController }, ::reload, {}))
        navControllerOrNull?.let { NavigationUtils.navigateTo(it, this, startRoute) }
    }

    override fun finish() {
        detach()
    }

    override fun reportError(exception: Exception, onDismissed: ((model3.AccountEvent.ErrorEvent) -> Unit)?) = innerModel.reportError(exception, onDismissed)
}
