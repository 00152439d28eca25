package app.auth4

import app.config3.SplitSecret
import kotlinx.coroutines.flow.StateFlow

/**
 * A code entry screen: its settings, and the entry and removal of the code's characters.
 */
interface AuthContract {
    /** The settings the screen shows. */
    val uiState: StateFlow<AuthSettings>

    /** Removes the last entered character. */
    fun decrement()

    /** Adds [secret] to the entered code. */
    fun addAttempt(secret: SplitSecret)

    /** The screen has stopped. */
    fun onStop()
}
