package paymentui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.payment.ui2.Screen
import paymentui.PushPaymentViewModel

/** The push payment step of a payment: the payment options screen of [viewModel]. */
@Composable
fun PushPaymentScreen(
    viewModel: PushPaymentViewModel,
    modifier: Modifier = Modifier,
) = Screen(viewModel, modifier)
