/*
 * Exposes the repository's observed records as a StateFlow of Result2 that RetryState.retryFlow
 * can restart; retryFlow hands its retry state to catchAndStart. Each Loading2 carries a
 * CacheRecord that is shown through the navigator, while a Failure only logs its throwable.
 * stateIn starts collecting lazily on the first subscriber in viewModelScope and holds
 * Result2.Success() until then.
 */
package app.viewmodel9

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.consent.CacheRecord
import app.data3.ProfileRepository
import app.flow5.catchAndStart
import app.logging.AppLog
import app.navigation.Navigator
import app.request3.RetryState
import app.result.Result2
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import model3.AccountEvent

class ResultViewModel(
    private val navigator: ResultNavigator,
    private val repository: ProfileRepository = ProfileRepository(),
) : ViewModel() {

        interface ResultNavigator : Navigator {
            fun onAction(event: AccountEvent.ErrorEvent)

        }

                val state: StateFlow<Result2> = RetryState.retryFlow {
            repository.observe().catchAndStart(
                retryState = it
            ).onEach {
                when (it) {
                    is Result2.Loading2 -> {
                        navigator.showRecord(it.value as CacheRecord, )
                    }
                    is Result2.Failure -> AppLog.e(it.throwable)
                    else -> Unit
                }
            }
        }.stateIn(
            viewModelScope, SharingStarted.Lazily, Result2.Success()
        )

        /**
         * Forwards the event to the navigator as is; the ViewModel keeps no state about it.
         */
        fun sendAction(notifications: AccountEvent.ErrorEvent) {
            navigator.onAction(notifications)
        }

}
