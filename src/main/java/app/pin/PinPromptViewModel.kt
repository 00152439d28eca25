package app.pin

import androidx.lifecycle.ViewModel
import app.domain.KeyValue

class PinPromptViewModel(
    private val listener: Listener,
    val title: String?,
    val subtitle: String?,
    val items: List<KeyValue>,
) : ViewModel() {

    /**
     * Dismissing does nothing but ask the listener to go back.
     */
    fun dismiss() {
        listener.navigateBack()
    }

    interface Listener {
        public fun navigateBack()
    }
}
