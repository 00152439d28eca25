package app.state3

import app.button.ItemState
import app.form4.BooleanSetting

/**
 * As a data class, equality compares error by Throwable's identity-based equals.
 */
data class OperationResult(
    /** True when the screen's command is a single-mode message (set by ImportViewModel); picks the label template. */
    val isActive: Boolean,
    val status: BooleanSetting,
    val reason: ItemState,
    val error: Throwable?
)
