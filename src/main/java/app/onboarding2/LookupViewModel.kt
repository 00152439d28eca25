/*
 * A view model that forwards its two user actions to its host and records each with the shared
 * success tracker, while its companion registers the class with StringLookup on first load.
 */
package app.onboarding2

import androidx.lifecycle.ViewModel
import app.registration.tracking.UsernamePasswordSuccessTracker
import app.screens.BaseScreen
import app.strings.StringLookup
import app.ui6.ViewModelAttachListener

class LookupViewModel(private val host: TellaDex) : ViewModel() {
    fun onReset() {
        // Passes null to showInfo, then records the action as an info click.
        host.showInfo(null)
        UsernamePasswordSuccessTracker.instance.clickInfo()
    }

    fun onClose() {
        // Hands this view model to the host's attach callback before recording a continue click.
        host.onAttach(this)
        UsernamePasswordSuccessTracker.instance.clickContinue()
    }

    interface TellaDex : BaseScreen.BaseHost, ViewModelAttachListener

    companion object {
        const val INITIAL_INDEX = 0

        init {
            StringLookup.register(LookupViewModel::class.java, 644)
        }
    }
}
