package paymentui

/** The push payment's view model, under the name the payment flow's routes use. */
typealias PushPaymentViewModel = PaymentViewModel
