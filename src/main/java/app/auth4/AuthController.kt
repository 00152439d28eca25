package app.auth4

import app.config3.SplitSecret
import kotlinx.coroutines.flow.StateFlow

/**
 * The PIN or biometric confirmation: its settings, the start of the check and the PIN keypad.
 */
interface AuthController {
    /** The settings the lock screen shows. */
    val state: StateFlow<AuthSettings>

    /** Starts the check: the biometric prompt where it is enabled, else the PIN. */
    fun startAuth()

    /** Removes the last entered digit. */
    fun onDelete()

    /** Adds [digit] to the entered PIN. */
    fun onDigitEntered(digit: SplitSecret)
}
