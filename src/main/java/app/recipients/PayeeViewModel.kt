/*
 * Holds one selected payee and passes it back through a DetailNavigator. deliverResult sends
 * account details built from the payee, openPicker reports this view model as destroyed, and
 * consumeResult confirms a stored result flag.
 */
package app.recipients

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.account3.PayeeLookup
import app.account6.AccountConfig
import app.account6.AccountConfig.AccountType
import app.analytics4.PaymentScreenTracker
import invoices.Invoice
import app.ui6.ViewModelDestroyListener
import paymentui.AccountDetailsFactory

class PayeeViewModel(
    private val navigator: DetailNavigator,
    val payee: Invoice,
    private val mapper: AccountConfig,
    private val savedState: SavedStateHandle?,
    private val resultKey: String
) : ViewModel() {

    val kind: AccountType = mapper.accountType

    interface DetailNavigator : ViewModelDestroyListener {
        fun deliverResult(lookup: PayeeLookup)
        fun onResultConfirmed()
    }

    /**
     * The details come from the payee's subtitle and title plus the account config. The click is
     * tracked only after the navigator has been called.
     */
    fun deliverResult() {
        navigator.deliverResult(
            AccountDetailsFactory.toAccountDetails(
                mapper,
                payee.subtitle,
                payee.title
            )
        )
        PaymentScreenTracker.trackTopUpClick()
    }

    fun openPicker() {
        navigator.onViewModelDestroyed(this)
    }

    // Reacts only once to a result flag left under the result key.
    fun consumeResult() {
        // A missing handle, a missing key or a stored false all give false.
        val resultDelivered = savedState?.remove<Boolean>(resultKey) ?: false
        if (resultDelivered) {
            navigator.onResultConfirmed()
        }
    }
}
