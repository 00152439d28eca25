/*
 * Shows the repository's items as an immutable snapshot and lets the user select through a decimal
 * field. select tells the navigator to attach only when the field validates. goBack reports this
 * view model as destroyed.
 */
package app.viewmodels2

import androidx.lifecycle.ViewModel
import app.format2.DecimalFieldAdapter
import app.model8.ItemGroup
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener
import app.screen.BaseScreen.BaseHost
import kotlinx.collections.immutable.toImmutableList

class ItemViewModel(
    private val repository: ItemGroup,
    val item: DecimalFieldAdapter,
    private val navigator: ItemNavigator,
) : ViewModel() {

    val items = repository.items.toImmutableList()

    fun select() {
        if (item.validateCurrent()) {
            navigator.onAttach(this)
        }
    }

    fun goBack() {
        navigator.onViewModelDestroyed(this)
    }

    interface ItemNavigator : BaseHost, ViewModelAttachListener, ViewModelDestroyListener
}
