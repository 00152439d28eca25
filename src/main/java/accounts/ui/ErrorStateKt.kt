/*
 * Reports an error exactly when the error field is non-null, whatever value holds.
 */
package accounts.ui

fun hasError(errorState: ErrorState): Boolean {
    return errorState.error != null
}
