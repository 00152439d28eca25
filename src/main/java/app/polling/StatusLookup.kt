/*
 * Fetches a scanned value via fetchWithCache with the account info, passes each LabeledDuration to
 * the callback, then emits true for it.
 */
package app.polling

import app.config3.AccountInfo
import messages2.LabeledDuration
import app.network6.StatusRepository
import app.scan.ScanViewModel
import app.strings.StringIds
import com.obtavex.banking.api.client.infrastructure.ClientException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Looks up a scanned value and forwards the result.
 *
 * A [ClientException] with status 422 is reported as `false` instead of being rethrown.
 */
class StatusLookup(
    private val view: ResultCallback,
    private val repository: AccountInfo,
    private val dataSource: StatusRepository = StatusRepository(),
) : ScanViewModel(
    view,
    StringIds.scanLoading,
    StringIds.scanInvalid,
) {
    /**
     * This callback is also passed to ScanViewModel as its listener, so one object gets both
     * scan-state events and results.
     */
    interface ResultCallback : ScanViewModel.ScanListener {
        fun onResult(result: LabeledDuration)
    }

    /**
     * Nothing runs until the flow is collected, and onResult fires before each true.
     */
    override fun scanLink(value: String): Flow<Boolean> {
        return dataSource.fetchWithCache(repository, value)
            .onEach { view.onResult(it) }
            .map { true }
            .catch { error ->
                if (error is ClientException && error.statusCode == 422) {
                    // The upstream flow has already failed, so false is the last item emitted.
                    emit(false)
                } else {
                    // Any other error reaches the collector.
                    throw error
                }
            }
    }
}
