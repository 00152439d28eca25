/*
 * Exposes a reloadable StateFlow of the items from DataFlowProvider.observeAll and passes account
 * selection and closing on to an ItemNavigator. itemsFlow runs only while subscribed, starts at
 * Result2.Success(), and restoreState reloads it from the last shown value.
 */
package bank.setup

import app.account6.Account
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import flows.catchAndStart
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import app.request3.RetryState
import app.result.Result2
import app.strings.StringLookup
import app.ui6.Reloadable
import app.flows5.DataFlowProvider

class AccountListViewModel(
    private val repository: ItemNavigator,
    private val savedState: SavedStateHandle?,
    private val useCase: DataFlowProvider = DataFlowProvider(),
) : ViewModel() {

    /**
     * Seed for the next load, passed to catchAndStart; it stays null until restoreState copies the
     * current value into it.
     */
    private var items: List<*>? = null
    private val itemsTrigger = RetryState()

    // Each restart of itemsTrigger reloads, starting from the last loaded items.
    val itemsFlow: StateFlow<Result2> = RetryState.retryFlow(itemsTrigger) { trigger ->
        useCase.observeAll().catchAndStart(items, trigger)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Result2.Success())

    fun selectSession(account: Account) {
        repository.select(account)
    }

    fun restoreState() {
        // The saved flag is removed as it is read, so it causes at most one reload; a null handle
        // or a missing flag does nothing.
        if (savedState?.remove<Boolean>(StringLookup.a(46491)) == true) {
            items = itemsFlow.value.value as List<*>?
            itemsTrigger.restart()
        }
    }

    fun onClose() {
        repository.reload()
    }

    companion object {
        init {
            StringLookup.a(AccountListViewModel::class.java, 484)
        }
    }

    interface ItemNavigator : Reloadable {
        fun select(account: Account)
    }
}
