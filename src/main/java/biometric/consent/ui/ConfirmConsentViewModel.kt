/*
 * Handles the screen that confirms a no-consent choice. Each of its three actions first tells the
 * host what to show, or ends the step with no URI, and then records the matching tracker event.
 */
package biometric.consent.ui

import androidx.lifecycle.ViewModel
import app.consent.ConsentItem
import app.strings.StringLookup
import biometric.consent.BiometricConsentTracker
import screen.BaseScreen
import java.net.URI

class ConfirmConsentViewModel(
    viewModel: ConfirmConsentViewModel.ConfirmConsentHost,
    val step: ConsentItem,
) : ViewModel() {

    private val viewModel = viewModel

    companion object {
        init {
            StringLookup.lookup(ConfirmConsentViewModel::class.java, 560)
        }
    }

    /**
     * This key is used only by onDecline and is never changed.
     */
    private var consentType = BiometricConsentTracker.ConsentScreenKey.BIOMETRIC_CONSENT_CONFIRM_NO_CONSENT

    /**
     * Confirming shows the confirmed state and records the no-consent confirmation.
     */
    fun onConfirm() {
        viewModel.showConsentConfirmed()
        BiometricConsentTracker.instance.trackNoConsentConfirm()
    }

    /**
     * Declining ends the step with a null URI, the same result a dismissal gives in the consent
     * flow.
     */
    fun onDecline() {
        viewModel.deliverResult(null)
        BiometricConsentTracker.instance.trackInfoClick(consentType)
    }

    /**
     * Cancelling shows the cancelled state and records a quit click.
     */
    fun onCancel() {
        viewModel.showConsentCancelled()
        BiometricConsentTracker.instance.trackQuitClick()
    }

    interface ConfirmConsentHost : BaseScreen.BaseHost {
        fun showConsentConfirmed()
        fun showConsentCancelled()

        /** Ends the consent step with the URI it produced, or null when the user declined. */
        override fun deliverResult(uri: URI?)
    }
}
