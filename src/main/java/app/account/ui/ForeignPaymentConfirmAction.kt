/*
 * Confirms a foreign-payments change in a fixed order. It first passes false to setVisible on the
 * shared state and then runs the given action. Last, it reports FOREIGN_PAYMENTS to
 * onPaymentTypeChanged, with true as the third flag and setup.isPending as the second. That
 * pending value is read when invoke runs, not when the object is built.
 */
package app.account.ui

import androidx.compose.runtime.MutableState
import bank.setup.PaymentSetup
import bank.setup.PaymentSettingsViewModel

class ForeignPaymentConfirmAction(
    private val action: () -> Unit,
    private val onPaymentTypeChanged: (PaymentSettingsViewModel.PaymentSetting, Boolean, Boolean) -> Unit,
    private val setup: PaymentSetup,
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        state.setVisible(false)
        action()
        onPaymentTypeChanged(
            PaymentSettingsViewModel.PaymentSetting.FOREIGN_PAYMENTS,
            setup.isPending, true
        )
    }
}
