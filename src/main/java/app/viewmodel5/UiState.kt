/*
 * Screen states: Idle before work runs, or Error with an optional cause.
 */
package app.viewmodel5

sealed class UiState {
    object Idle : UiState()
    data class Error(val cause: Throwable?) : UiState()
}
