/*
 * Loads an account through QueryRepository with a retry wrapper and mirrors every emission into a
 * state flow. On loading emissions it also records a tracking event and passes the booking's
 * active flag to the view. Collection starts only when observeAccount is called. The view receives
 * retry and destroy notifications.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui6.ViewModelDestroyListener
import app.devicemanagement.navigation.DeviceManagementNavigator
import app.flow5.retryOnError
import app.model13.Booking
import app.result.Result2
import app.stream.QueryRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class AccountViewModel(
    private val view: AccountView,
    val settings: Booking,
    private val accountId: String,
    private val loader: QueryRepository = QueryRepository(),
) : ViewModel() {

    /**
     * Null means nothing has loaded yet, or that clearState has reset the state.
     */
    private val uiState = MutableStateFlow<Result2?>(null)
    val state: StateFlow<Result2?> = uiState.asStateFlow()

    /**
     * Each call launches another collector in viewModelScope, and that collector is cancelled when
     * the view model is cleared.
     */
    fun observeAccount() {
        val result = retryOnError(loader.query(accountId, settings.code))
        result.onEach { itResult ->
            uiState.update { itResult }
            // Tracking and the sync flag run only on loading emissions, not on success or error
            // ones.
            if (itResult.isLoading) {
                DeviceManagementNavigator.trackBlockClicked()
                view.setSyncEnabled(settings.isActive)
            }
        }.launchIn(viewModelScope)
    }

    fun onRefresh() {
        view.retry()
    }

    fun clearState() {
        uiState.value = null
    }

    /**
     * Only tells the view that this view model is gone; running collectors stay tied to
     * viewModelScope.
     */
    fun destroy() {
        view.onViewModelDestroyed(this)
    }

    interface AccountView : ViewModelDestroyListener {
        fun setSyncEnabled(active: Boolean)
        fun retry()
    }
}
