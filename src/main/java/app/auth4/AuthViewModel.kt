package app.auth4

import app.config3.SplitSecret
import kotlinx.coroutines.flow.StateFlow

/**
 * What the authorisation screen reads and calls: its settings and the user's input.
 */
interface AuthViewModel {
    /** The settings the screen shows. */
    val settings: StateFlow<AuthSettings>

    /** The user entered [input]. */
    fun onInput(input: SplitSecret)

    /** The user asked to try again. */
    fun onRetry()

    /** The screen resumed while loading. */
    fun onResume()
}
