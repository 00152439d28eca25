package ui.viewmodel2

import app.billing.PaymentOptions

/**
 * The when has no else, so a new PaymentMethod subtype fails compilation here.
 */
fun PaymentOptions.PaymentMethod.resolveValue(nope: Int, yup: Int): Int =
    when (this) {
        is PaymentOptions.PaymentMethod.NoMethod -> nope
        is PaymentOptions.PaymentMethod.CardMethod -> yup
    }

/** [resolveValue] with the method passed first, as the summary screen calls it. */
@JvmName("resolveValueOf")
fun resolveValue(method: PaymentOptions.PaymentMethod, nope: Int, yup: Int): Int =
    method.resolveValue(nope, yup)
