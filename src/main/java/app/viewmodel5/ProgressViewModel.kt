/*
 * Drives a two-way choice screen for one item under a card scheme. start() and cancel() each log a
 * click to OobFraudFlow, reset the state to Idle, then subscribe in viewModelScope to a repository
 * flow. Each flow's outcome goes out through Navigator2. The cancel path ends in onDone whether
 * the search emits or fails, while the start path calls onFailure for each emitted entry and
 * publishes errors as UiState.Error. Task progress and total come straight from constructor
 * values.
 */
package app.viewmodel5

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.coroutine.collectIn
import app.logging.AppLog
import app.model7.CardScheme
import app.repo.EntryRepository
import app.repo.SearchRepository
import app.task.Task
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import oob.flow.OobFraudFlow

class ProgressViewModel(
    private val viewModel: Navigator2,
    private val itemKey: String,
    private val source: CardScheme,
    private val fetcher: SearchRepository = SearchRepository(),
    private val streamer: EntryRepository = EntryRepository(),
    val position: Int,
    private val count: Int,
    private val limit: Int,
    val minimum: Int?,
    val maximum: Int?,
) : BaseViewModel(), Task {

    interface Navigator2 {
        fun onDone()
        fun onRetry()
        fun onFailure()
    }

    /**
     * Both values are fixed at construction and nothing in this class changes them.
     */
    override fun getProgress(): Int = count
    override fun getTotal(): Int = limit

    private val stateLive = MutableLiveData<UiState>()

    val state: LiveData<UiState> = stateLive

    override fun cancel() {
        OobFraudFlow.sendCancelClick()
        observeSource()
    }

    override fun start() {
        OobFraudFlow.sendConfirmClick()
        observeTimer()
    }

    fun notifyBack() {
        viewModel.onRetry()
    }

    private fun finish() {
        viewModel.onDone()
    }

    private fun observeSource() {
        // Idle is set before subscribing so observers see a reset state. finish() runs on every
        // emission and again after a logged error, so the caller is navigated away either way.
        stateLive.value = UiState.Idle
        collectIn(
            fetcher.search(itemKey, source)
                .onEach {
                    finish()
                }
                .catch { e ->
                    AppLog.e(e)
                    finish()
                },
            viewModelScope,
        )
    }

    private fun observeTimer() {
        stateLive.value = UiState.Idle
        streamer.observeEntries(itemKey, source)
            .onEach {
                viewModel.onFailure()
            }
            .catch { error ->
                AppLog.e(error)
                // A failure here ends the stream and becomes visible state rather than navigation,
                // unlike observeSource.
                stateLive.value = UiState.Error(error)
            }
            .launchIn(viewModelScope)
    }
}
