/*
 * Wraps a data source's observed results in retryable state and reacts to each result as it
 * passes: Loading hands this view model to the navigator's onAttach, Failure logs the throwable,
 * and Success passes through unchanged. Error events given to dispatch go straight to the
 * navigator's logEvent.
 */
package detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import data.DataSource
import app.result.Result2
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import app.logging.AppLog
import model3.AccountEvent
import operators.catchAndStart
import app.request3.RetryState
import app.strings.StringLookup
import app.ui6.Subscriber
import app.ui6.ViewModelAttachListener

class DetailViewModel(
    private val navigator: Navigator2,
    private val dataSource: DataSource = DataSource(),
) : ViewModel() {
    /**
     * SharingStarted.Lazily starts collecting on the first subscriber and keeps going until
     * viewModelScope ends; an empty Success is the value until the first result arrives.
     */
    val state =
        RetryState.retryFlow { retry ->
            dataSource.observe().catchAndStart(retry = retry).onEach {
                when (it) {
                    is Result2.Loading2 -> navigator.onAttach(this)
                    is Result2.Failure -> AppLog.rootTree.e(it.throwable)
                    is Result2.Success -> Unit
                }
            }
        }.stateIn(viewModelScope, SharingStarted.Lazily, Result2.Success())

    fun dispatch(event: AccountEvent.ErrorEvent) {
        navigator.logEvent(event)
    }

    interface Navigator2 :
        ViewModelAttachListener,
        Subscriber

    companion object {
        init {
            StringLookup.register(DetailViewModel::class.java, 549)
        }
    }
}
