/*
 * Starts a one-shot account load by recording the tap, raising the loading flag, waiting on the
 * repository's error flow, and then asking the navigator to reload. If that flow fails, the user
 * session is closed instead of the failure propagating.
 */
package app.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics7.IdealSuccessTracker
import app.network5.ApiRepository
import app.strings.SessionManager
import app.ui6.Reloadable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class AccountsViewModel(private val navigator: Reloadable, private val accountRepository: ApiRepository = ApiRepository()) : ViewModel() {
    private val mutableLoading = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean> get() = mutableLoading

    fun loadAccounts() {
        viewModelScope.launch {
            IdealSuccessTracker.trackFinishClicked()
            mutableLoading.postValue(true)
            // firstOrNull suspends until the first emission or until completion. Because catch
            // absorbs an upstream failure and lets the flow complete, the reload below runs
            // whether the flow emits, completes empty or fails.
            accountRepository.observeErrors().catch { throwable: Throwable ->
                SessionManager.instance.closeUserSession()
            }.firstOrNull()
            navigator.reload()
        }
    }

}
