package app.preview

import app.strings.StringLookup

/**
 * UI state holding a name, an active flag and an outcome.
 */
data class UiState(
    val name: String = StringLookup.lookup(39814),
    val active: Boolean = false,
    private val result: Outcome = Outcome()
) {
    /**
     * A name counts as long from 10 characters, so a 10-character name returns true.
     */
    fun hasLongName(): Boolean = name.length >= 10

    /** True while a request for this state is running. */
    fun isActive(): Boolean = active

    val state: Outcome get() = result

    data class Outcome(
        val success: Boolean = false,
        val error: Throwable? = null
    ) {
        /** True for the outcome of a failed request (showError builds it with true). */
        fun isException(): Boolean = success

        fun exceptionOrNull(): Throwable? = error
    }
}
