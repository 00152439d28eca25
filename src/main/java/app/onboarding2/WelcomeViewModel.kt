/*
 * A plain ViewModel with two actions. onStartClicked attaches itself to the view and tracks a
 * continue click; onDismiss clears the view's message by passing null and tracks an info click
 * with DigipassSuccessTracker.
 */
package app.onboarding2

import androidx.lifecycle.ViewModel
import app.registration.tracking.DigipassSuccessTracker
import app.ui6.ViewModelAttachListener
import app.strings.bk_2
import screen.BaseScreen

class WelcomeViewModel(
    private val view: WelcomeView,
) : ViewModel() {

    fun onStartClicked() {
        view.onAttach(this)
        DigipassSuccessTracker.trackContinueClicked()
    }

    fun onDismiss() {
        view.setMessage(null)
        DigipassSuccessTracker.trackInfoClicked()
    }

    companion object {
        const val initialCount = 0

        init {
            bk_2.a(WelcomeViewModel::class.java, 646)
        }
    }

    interface WelcomeView : BaseScreen.BaseHost, ViewModelAttachListener
}
