package app.auth

import app.account9.PaymentDetails
import app.account9.UiState
import app.result.Result2

/**
 * Aggregate state of the screen.
 */
data class ScreenState(
    val account: PaymentDetails? = null,
    val primary: Result2 = Result2.Success(),
    val secondary: Result2? = null,
    val banner: UiState? = null,
    val items: List<*>? = null
)
