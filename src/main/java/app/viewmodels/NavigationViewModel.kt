/*
 * Maps two user actions to host navigation followed by a tracking call on the rejected screen.
 * exit goes back, reset navigates to null, and each one navigates before it tracks.
 */
package app.viewmodels

import androidx.lifecycle.ViewModel
import app.consent.CacheRecord
import app.onboarding.RejectedScreen
import app.screens.BaseScreen
import app.strings.StringDecoder

class NavigationViewModel(
    private val navigator: Navigator,
    val presenter: CacheRecord.Presenter
) : ViewModel() {
    interface Navigator : BaseScreen.BaseHost {
        fun goBack()
    }

    companion object {
        const val MARKER: Int = 0

        init {
            StringDecoder.registerClass(NavigationViewModel::class.java, 607)
        }
    }

    fun exit() {
        navigator.goBack()
        RejectedScreen.trackCloseClick()
    }

    fun reset() {
        navigator.navigateTo(null)
        RejectedScreen.trackInfoClick()
    }

}
