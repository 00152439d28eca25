package paymentui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.payment.ui2.PaymentScreen
import paymentui.BankAccountViewModel

/** The bank account step of a payment: the payment screen of [viewModel]. */
@Composable
fun BankAccountScreen(
    viewModel: BankAccountViewModel,
    modifier: Modifier = Modifier,
) = PaymentScreen(viewModel, modifier)
