/*
 * Loads account data through one of three flows, picked from constructor values: a query for the
 * given access code, a signup activity sync, or a session sync. RetryState.retryFlow supplies the
 * retry state that each flow passes to catchAndStart. In every branch, a loading result's value
 * goes to the navigator, a failure's throwable is logged, and a success does nothing. The flow is
 * shared in viewModelScope, started only on first collection and seeded with an empty success, so
 * collectors see a success before any load runs.
 */
package app.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data3.ProfileRepository
import app.data3.SettingsRepository
import app.data3.TextQueryRepository
import app.flow5.catchAndStart
import app.logging.AppLog
import app.request3.RetryState
import app.result.Result2
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import model3.AccountEvent

class AccessCodeViewModel(
    private val navigator: Navigator,
    private val isSignup: Boolean,
    private val accessCode: String? = null,
    private val accessCodeRepo: TextQueryRepository = TextQueryRepository(),
    private val sessionRepo: ProfileRepository = ProfileRepository(),
    private val userRepo: SettingsRepository = SettingsRepository(),
) : ViewModel() {

    val state = RetryState.retryFlow { retryState ->
        when {
            // An access code wins over isSignup, so a signup with a code still runs the code
            // query.
            accessCode != null -> {
                catchAndStart(accessCodeRepo.query(accessCode), retryState = retryState).onEach { state ->
                    when (state) {
                        is Result2.Loading2 ->
                            navigator.navigateTo(state.value)

                        is Result2.Failure ->
                            AppLog.logger.error(state.throwable)

                        is Result2.Success -> Unit
                    }
                }

            }

            isSignup -> {
                catchAndStart(userRepo.syncActivity(), retryState = retryState).onEach { state ->
                    when (state) {
                        is Result2.Loading2 ->
                            navigator.navigateTo(state.value)

                        is Result2.Failure ->
                            AppLog.logger.error(state.throwable)

                        is Result2.Success -> Unit
                    }
                }
            }

            else -> {
                // The session sync runs only when there is no access code and isSignup is false.
                catchAndStart(sessionRepo.syncActivity(), retryState = retryState).onEach { state ->
                    when (state) {
                        is Result2.Loading2 ->
                            navigator.navigateTo(state.value)

                        is Result2.Failure ->
                            AppLog.logger.error(state.throwable)

                        is Result2.Success -> Unit
                    }
                }
            }
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, Result2.Success())

    /**
     * Error events do not go through the state flow; they are passed straight to the navigator.
     */
    fun dispatch(event: AccountEvent.ErrorEvent) {
        navigator.navigate(event)
    }

    interface Navigator : app.navigation.Navigator {
        fun navigate(action: AccountEvent.ErrorEvent?)
    }
}
