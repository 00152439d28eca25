package app.detail4

import androidx.lifecycle.ViewModel
import app.ui6.ViewModelAttachListener

class ItemDetailViewModel(
    private val router: ItemDetailRouter,
    val itemId: String,
) : ViewModel() {

    /**
     * Hands this instance to the router so it can react to the attach.
     */
    fun attach() {
        router.onAttach(this)
    }

    interface ItemDetailRouter : ViewModelAttachListener

    /** [ItemDetailRouter] under the name the fund flow hosts implement. */
    interface Navigator : ItemDetailRouter
}
