/*
 * Observes contact sections from an ItemFlowSource and reports every emitted result to the parent
 * callbacks. When a loaded result holds exactly one section, the parent also gets onAutoSelect for
 * it. refresh saves the current list and restarts the RetryState, which rebuilds the flow with the
 * saved list passed to catchAndStart.
 */
package app.callback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow5.catchAndStart
import app.itemflow.ItemFlowSource
import app.model.contact.ContactSection
import app.request3.RetryState
import app.result.Result2
import app.ui6.Refreshable
import app.ui6.ViewModelDestroyListener
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

class ListViewModel(
    private val parentViewModel: Callbacks,
    source: ItemFlowSource = ItemFlowSource()
) : ViewModel(), Refreshable {
    private var items: List<ContactSection>? = null
    private val stateHolder = RetryState()

    val state = RetryState.retryFlow(stateHolder) {
        source
            .observeItems()
            .catchAndStart(items, it)
            .onEach {
                parentViewModel.onResult(it)
                // A loaded list of one section triggers onAutoSelect with that section; a list of
                // two or more leaves the choice to select.
                if (it is Result2.Loading2 && (it.value as List<ContactSection>).size == 1) {
                    parentViewModel.onAutoSelect(it.value.first())
                }
            }
    }.stateIn(
        viewModelScope, SharingStarted.Lazily, Result2.Success()
    )

    fun select(contactSection: ContactSection) {
        parentViewModel.onSelect(contactSection)
    }

    override fun refresh() {
        items = state.value.value as List<ContactSection>?
        stateHolder.restart()
    }

    fun close() {
        parentViewModel.onViewModelDestroyed(this)
    }

    interface Callbacks : ViewModelDestroyListener, ResultListener {
        fun onSelect(section: ContactSection)

        fun onAutoSelect(obj: ContactSection)
    }
}
