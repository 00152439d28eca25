/*
 * Holds the profile to remove and, on close, reports its own destruction to the router.
 */
package app.transfer

import androidx.lifecycle.ViewModel
import app.party.CustomerProfile
import app.ui6.ViewModelDestroyListener

class RemoveViewModel(
    private val router: RemoveRouter,
    val profile: CustomerProfile,
) : ViewModel() {

    fun close() {
        router.onViewModelDestroyed(this)
    }

    interface RemoveRouter : ViewModelDestroyListener
}
