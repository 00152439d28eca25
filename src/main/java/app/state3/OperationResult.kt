/*
 * Immutable snapshot pairing a loading flag, status, reason and optional error.
 */
package app.state3

import app.button.ItemState
import app.form4.BooleanSetting

data class OperationResult(
    val loading: Boolean,
    val status: BooleanSetting,
    val reason: ItemState,
    val error: Throwable?
)
