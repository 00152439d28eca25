/*
 * Holds no state of its own. submit reports itself to the parent as attached and then sends the
 * introduction screen's confirm event, and cancel asks the parent to destroy it.
 */
package app.signing

import androidx.lifecycle.ViewModel
import app.ideal.screens.ProfileIntroductionScreen
import app.strings.StringLookup
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener

class ReviewViewModel(
    private val parent: ReviewHost,
) : ViewModel() {
    companion object {
        init {
            StringLookup.register(ReviewViewModel::class.java, 542)
        }
    }
    interface ReviewHost : ViewModelAttachListener, ViewModelDestroyListener
    fun submit() {
        parent.onAttach(this)
        ProfileIntroductionScreen.sendConfirmClick()
    }
    fun cancel() {
        parent.onViewModelDestroyed(this)
    }

}
