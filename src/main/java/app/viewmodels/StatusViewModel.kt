/*
 * Loads a cache record from the status repository and exposes the latest load result as a state
 * flow, wrapped in a retry flow. A Loading result opens its value through the parent navigator,
 * and a Failure is logged.
 */
package app.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.consent.CacheRecord
import app.data.StatusRepository
import app.flow.asResult
import app.logging.AppLog
import app.navigation.RecordNavigator
import app.retry.RetryTrigger
import app.strings.StringDecoder
import domain.LoadResult
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

class StatusViewModel(
    private val parent: StatusNavigator,
    private val repository: StatusRepository = StatusRepository()
) : ViewModel() {
    interface StatusNavigator : RecordNavigator

    companion object {
        const val MARKER: Int = 0

        init {
            StringDecoder.registerClass(StatusViewModel::class.java, 282)
        }
    }

    /**
     * retryFlow supplies the trigger that is passed to asResult. Collection starts on the first
     * subscriber and is never stopped, and until then the value is a Success built with no
     * arguments.
     */
    val state: StateFlow<LoadResult<out CacheRecord?>?> =
        RetryTrigger.retryFlow { trigger ->
            repository.load()
                .asResult(retryTrigger = trigger)
                .onEach {
                    // Success needs no action here. Only Loading navigates, and only Failure is
                    // logged.
                    when (it) {
                        is LoadResult.Loading -> parent.openRecord(it.value)
                        is LoadResult.Failure -> AppLog.logger.error(it.throwable)
                        is LoadResult.Success -> {}
                    }
                }
        }.stateIn(viewModelScope, SharingStarted.Lazily, LoadResult.Success())
}
