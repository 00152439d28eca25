package app.auth

import androidx.lifecycle.ViewModel
import api.client.core.SharedState
import app.api2.ApiService2
import app.data2.QrPaymentInfo
import app.tracing.ConfirmationScreenTracker
import app.ui6.Reloadable
import java.net.URI

/**
 * ViewModel for WebLogin screen.
 * Responsibilities: Handle user interactions and business logic.
 */
class WebLoginViewModel(
    private val view: WebLoginView,
    private val credentials: QrPaymentInfo
) : ViewModel() {

    /** Handles back button click action */
    fun onBackClicked() {
        ConfirmationScreenTracker.trackConfirm()
        view.close()
    }

    /**
     * Handles login button click action.
     * Tracks the click and opens the URI built from the base address and the credentials.
     */
    fun onLoginClicked() {
        // The click is tracked before the URI is built, so it is recorded even if building fails.
        ConfirmationScreenTracker.trackPdfDownload()
        // The address is the shared key joined with the payment path for this transaction; the URI
        // constructor throws URISyntaxException on a malformed result.
        val uri = URI(
            SharedState.key + ApiService2.PathBuilder.buildPaymentPath(
                credentials.transactionId,
                credentials.secureCode
            )
        )
        view.openUri(uri)
    }

    /** Handles screen close action by notifying the view to reload */
    fun onClose() {
        view.reload()
    }



    /** View interface defining operations available to the ViewModel */
    interface WebLoginView : Reloadable {
        fun openUri(uri: URI)
        fun close()
    }
}
