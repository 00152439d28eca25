package app.items

import androidx.lifecycle.ViewModel

/**
 * Holds the title and the entries of a service screen. Its screen's back and close actions both
 * call [refresh], which asks the [host] to close this model's screen.
 */
class ItemViewModel(
    private val host: Host,
    private val title: String,
    private val items: List<ServiceItems>
) : ViewModel() {

    fun title(): String = title

    fun items(): List<ServiceItems> = items

    fun refresh() = host.onClose(this)

    /** Closes the screen of the model that asks. */
    interface Host {
        fun onClose(model: ViewModel)
    }
}
