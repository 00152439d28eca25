/*
 * Screen state holding the code length, the input-enabled flag and the loading-dialog flag, which
 * are all off by default.
 */
package app.settings.ui2

data class UiState(
    val count: Int = 0,
    val enabled: Boolean = false,
    val loading: Boolean = false,
)
