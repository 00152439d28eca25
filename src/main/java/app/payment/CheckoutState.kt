/*
 * Holds a checkout's chosen reference and its request, fee, limit and option results.
 */
package app.payment

import app.account5.Reference
import app.result.Result2

data class CheckoutState(
    val selection: Reference? = null,
    val request: Result2 = Result2.Success(),
    val fees: Result2? = null,
    val limits: Result2? = null,
    val options: Result2? = null,
)
