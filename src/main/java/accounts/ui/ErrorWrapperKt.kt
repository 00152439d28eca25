/*
 * Returns true only when the wrapped error is non-null.
 */
package accounts.ui

fun hasError(errorWrapper: ErrorWrapper): Boolean {
    return errorWrapper.error != null
}
