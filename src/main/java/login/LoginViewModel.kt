/*
 * Routes the QR payload's return URL to a URI and hands it to the controller, and does the same
 * for URIs that redirect errors produce. Both paths go through store.observeErrors() before the
 * controller sees a URI. The RetryState drives the first path so that dispose() can restart it,
 * and onRedirectError() feeds redirects, which redirectFlow consumes.
 */
package login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.ScreenAnalytics
import app.coroutine.checkFlow
import app.dialog5.RedirectHandler
import app.events.UriHandler
import app.flow5.logEvents
import app.flow5.onValue
import app.flow5.startFlow
import app.network5.ApiRepository
import app.payments.QrPayload
import app.request3.RetryState
import app.result.Result2
import app.uri2.PaymentUriRouter
import java.net.URI
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model3.AccountEvent

class LoginViewModel(private val controller: LoginController,
                     val repository: QrPayload,
                     private val enabled: Boolean,
                     private val config: PaymentUriRouter,
                     private val store: ApiRepository = ApiRepository()) : ViewModel() {

    private val stateMachine = RetryState(RetryState.Status.IDLE)
    /**
     * A default MutableSharedFlow has no replay or buffer, so a URI emitted while redirectFlow has
     * no collector is dropped.
     */
    private val redirects = MutableSharedFlow<URI?>()

    /**
     * The block's argument is passed on to startFlow; with SharingStarted.Lazily nothing upstream
     * runs until the first collector, and the value stays null until then.
     */
    val state = RetryState.retryFlow(stateMachine) {
        config.routeReturnUrl(repository).checkFlow()
                .flatMapConcat { uri -> store.observeErrors()
                        .map { uri } // replace each value with the uri
                        .catch { emit(uri) } // on error, still emit the uri
                }
                .startFlow(state = it)
                .logEvents()
                .onValue { uri -> controller.handleUri(uri as URI?) }
    }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * flatMapConcat collects one URI's inner flow to completion before it starts the next, so
     * redirects are handled in order.
     */
    val redirectFlow = redirects.flatMapConcat { uri ->
        store.observeErrors().checkFlow().startFlow().onEach {
                if (it !is Result2.Success) {
                    controller.handleUri(uri)
                }
            }
    }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    val isEnabled: Boolean get() = enabled

    fun dispose() {
        stateMachine.restart()
        ScreenAnalytics.instance.trackConfirmClick()
    }

    fun onRedirectError(kind: AccountEvent.ErrorEvent?, error: Throwable) {
        // emit suspends, so it is launched in viewModelScope and is cancelled along with that
        // scope.
        RedirectHandler.handleResult(kind, error) { uri ->
            viewModelScope.launch { redirects.emit(uri) }
        }
    }

    interface LoginController : UriHandler
}
