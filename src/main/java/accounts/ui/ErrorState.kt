/*
 * Pairs an optional throwable with an optional Result2, both null by default.
 */
package accounts.ui

import app.result.Result2

data class ErrorState(
    val error: Throwable? = null,
    val value: Result2? = null
)
