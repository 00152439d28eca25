package app.authoptions

import app.result.Result2
import kotlinx.coroutines.flow.StateFlow

/**
 * What the sign-in options screen shows: the chosen method, the dots standing for the PIN digits
 * entered so far, the state of the last attempt, whether one is in progress, and whether the
 * biometric option is required.
 */
data class AuthenticationOptionsUiState(
    val isRequiredAvailabilityItem: Boolean = false,
    val method: app.auth4.AuthMethod? = null,
    val pinPlaceholders: String = "",
    val errorState: Result2? = null,
    val isInProgress: Boolean = false,
) {
    enum class AuthMethod {
        BIOMETRICS, PIN
    }
}

/**
 * The actions of the sign-in options screen.
 */
interface BiometricAuthUiActions {
    val uiState: StateFlow<AuthenticationOptionsUiState>

    fun addDigit(digit: app.config3.SplitSecret)

    fun deleteDigit()

    fun startAuthentication()
}
