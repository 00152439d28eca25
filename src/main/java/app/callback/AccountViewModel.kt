/*
 * Holds the selected contact section and republishes each incoming result as a state flow, while
 * the host builds commands and is told when this view model is finished. When a result arrives,
 * onResult first re-picks the selected section from the result's list by matching sectionCode,
 * then emits the mapped result from the view model's coroutine scope.
 */
package app.callback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.contact.ContactSection
import app.result.Result2
import app.result.map
import app.ui6.ViewModelDestroyListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AccountViewModel(
    private var selectedItem: ContactSection,
    private val host: ActionHost
) : ViewModel(), ResultListener {
    /**
     * Stays null until the first onResult call emits.
     */
    private val mutableState = MutableStateFlow<Result2?>(null)
    val state = mutableState.asStateFlow()

    val selected: ContactSection
        get() = selectedItem

    override fun onResult(result: Result2) {
        if (result is Result2.Loading2) {
            // Keeps the selection current after a reload; first throws NoSuchElementException if
            // no section in the new list has the current sectionCode.
            selectedItem = (result.value as List<ContactSection>).first { it.sectionCode == selectedItem.sectionCode }
        }
        viewModelScope.launch {
            mutableState.emit(result.map { ListConsumer(it as List<ContactSection>) })
        }
    }

    /**
     * Arguments pass by position, so phone arrives as the host's entryCode and selectedItemKey as
     * selectedItemTitle; the host may return null instead of a command.
     */
    fun createAction(
        phone: String,
        selectedItemKey: String,
        selectedKey: String?,
        selectedValue: ContactSection.ContactEntry
    ) = host.createCommand(phone, selectedItemKey, selectedKey, selectedValue)

    /**
     * Passes this view model to the host's destroy listener.
     */
    fun connect() {
        host.onViewModelDestroyed(this)
    }

    private object ListConsumer : (List<ContactSection>) -> Unit {
        override fun invoke(p1: List<ContactSection>) {

        }
    }

    interface ActionHost : ViewModelDestroyListener {
        fun createCommand(entryCode: String, selectedItemTitle: String, selectedTitle: String?, selectedEntryValue: ContactSection.ContactEntry): (() -> Unit)?
    }
}
