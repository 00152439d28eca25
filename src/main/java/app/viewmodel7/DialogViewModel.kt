/*
 * A ViewModel that forwards user actions to its listener. retry calls onRetry, and openDetail
 * passes this view model to onViewModelDestroyed.
 */
package app.viewmodel7

import androidx.lifecycle.ViewModel
import app.account6.Account
import app.strings.StringLookup
import app.ui6.ViewModelDestroyListener

class DialogViewModel(
    private val listener: DialogListener,
    val state: Account,
    val items: List<Any>,
) : ViewModel() {
    interface DialogListener : ViewModelDestroyListener {
        fun onRetry()
    }
    
    fun retry() = listener.onRetry()
    
    fun openDetail() = listener.onViewModelDestroyed(this)
    
    companion object {
        // Registers this class with the string table when it is loaded
        init {
            StringLookup.register(DialogViewModel::class.java, 538)
        }
    }
}
