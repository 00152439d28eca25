/*
 * Loads the choosable dates, selects the first and lists the documents searched for the selected
 * date. Each load emission writes its first element into selection, and the init block passes
 * every non-null selection to updateState, which restarts the search.
 */
package app.download

import androidx.lifecycle.viewModelScope
import app.data4.NamedDate
import app.data4.UriIndex
import app.flow5.catchAndStart
import app.repository.ItemRepository
import app.repository.SelectionRepository
import app.request3.RetryState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SelectionViewModel(
    host: Navigator,
    private val selection: MutableStateFlow<NamedDate?> = MutableStateFlow(null),
    selectionRepository: SelectionRepository = SelectionRepository(),
    documentRepository: ItemRepository = ItemRepository()
) : ReportViewModel<NamedDate>(
    host,
    null,
    RetryState.retryFlow { retryState ->
        selectionRepository.load().onEach { selection.value = it.firstOrNull() }.catchAndStart(retryState = retryState)
    },
    { item ->
        documentRepository.search(item.first)
    }
) {
    init {
        selection.onEach { selection ->
            if (selection != null) {
                // Null is skipped, so an empty load leaves the last selected date and its
                // documents in place.
                updateState(selection)
            }
        }.launchIn(viewModelScope)
    }

    fun downloadDocument(document:UriIndex,name: String) {
        host.openUri(document.uri, name)
    }
}
