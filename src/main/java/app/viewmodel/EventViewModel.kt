/*
 * Forwards navigation requests to an injected navigator and publishes the selected tab as a
 * stream. navigate can trigger labelled navigation and always records the tab, while the setup
 * methods pass the controller, store owner and reset straight through.
 */
package app.viewmodel

import app.base.BaseViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.alert2.MessageListViewModel
import app.data2.Tab
import app.navigation.BaseNavigator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class EventViewModel(private val navigator: Navigator2) : BaseViewModel() {
    /**
     * A replay of one gives a late collector the last tab, and distinctUntilChanged drops the same
     * tab repeated back to back.
     */
    private val eventState = MutableSharedFlow<Tab>(replay = 1)
    val events: Flow<Tab> = eventState.distinctUntilChanged()
    private val refreshEvents = MutableSharedFlow<Unit>()
    private val refreshes: SharedFlow<Unit> = refreshEvents.asSharedFlow()

    fun openDestination(destination: MessageListViewModel) {
        navigator.navigateTo(destination)
    }

    fun setNavController(controller: NavController?) {
        navigator.setController(controller)
    }

    fun attachToOwner(owner: ViewModelStoreOwner) {
        navigator.attachStoreOwner(owner)
    }

    fun resetHost() {
        navigator.onReset()
    }

    /**
     * When withLabel is false, the navigator is skipped and only the tab is emitted, so the events
     * stream changes without any navigation.
     */
    fun navigate(tab: Tab, withLabel: Boolean = true, label: String? = null) {
        if (withLabel) {
            navigator.navigateWithLabel(tab, label)
        }
        viewModelScope.launch {
            eventState.emit(tab)
        }
    }

    fun refresh() {
        viewModelScope.launch {
            refreshEvents.emit(Unit)
        }
    }

    interface Navigator2 : BaseNavigator {
        fun navigateTo(destination: MessageListViewModel)

        fun attachStoreOwner(owner: ViewModelStoreOwner)

        fun navigateWithLabel(tab: Tab, label: String?)

        fun setController(controller: NavController?)
    }
}
