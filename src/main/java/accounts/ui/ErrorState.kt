package accounts.ui

import app.result.Result2

/**
 * Both fields default to null, so ErrorState() means no error and no value.
 */
data class ErrorState(
    val error: Throwable? = null,
    val value: Result2? = null
) {
    /** The result the submit button's state is read from; the same as [value]. */
    val submitResult: Result2? get() = value

    /** True when there is an [error] to show. */
    fun hasErrorToShow(): Boolean = hasError(this)
}
