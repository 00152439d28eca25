/*
 * Records a finish event, then waits for the first value or the end of store.observeErrors,
 * running retryAction if it throws, before asking the listener to reload.
 */
package app.request

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network5.ApiRepository
import app.ui6.Reloadable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import login2.LoginSuccessTracker

class SyncViewModel(
    private val listener: Reloadable,
    private val retryAction: () -> Unit,
    private val store: ApiRepository = ApiRepository(),
) : ViewModel() {

    fun refresh() {
        LoginSuccessTracker.trackFinish()

        viewModelScope.launch {
            store.observeErrors()
                .catch { retryAction() }
                .firstOrNull()

            // Runs after either outcome of the wait, but not while the flow neither emits nor
            // completes.
            listener.reload()
        }
    }
}
