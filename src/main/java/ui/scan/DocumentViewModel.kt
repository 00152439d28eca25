/*
 * ViewModel that forwards accept, reject and reset actions to a listener. Accept and reject record
 * an analytics event before notifying the listener, while reset is forwarded without tracking.
 */
package ui.scan

import app.analytics.welcome.WelcomeAnalytics
import androidx.lifecycle.ViewModel
import app.strings.StringLookup

class DocumentViewModel(
    val isEnabled: Boolean,
    private val listener: DocumentListener,
    private val helper: WelcomeAnalytics = WelcomeAnalytics
) : ViewModel() {

    fun accept() {
        helper.trackGetStartedClick()
        listener.onAccepted()
    }

    fun reject() {
        helper.trackOurStoryClick()
        listener.onRejected()
    }

    fun reset() = listener.onReset()

    /**
     * A listener for [DocumentViewModel] events.
     */
    interface DocumentListener {

        fun onAccepted()

        fun onRejected()

        fun onReset()
    }

    companion object {

        const val INITIAL_STATE = 0

        init {
            // Runs once, when the companion object is initialized, registering this class with
            // StringLookup.
            StringLookup.register(DocumentViewModel::class.java, 408)
        }
    }
}
