/*
 * Wraps a single optional throwable, which is null when omitted.
 */
package accounts.ui

data class ErrorWrapper(
    val error: Throwable? = null
)
