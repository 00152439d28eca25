/*
 * Confirm callback that runs onConfirm, then sets secondaryFlag true only when options is present
 * with first false, and finally sets visibleFlag false.
 */
package app.sheet

import androidx.compose.runtime.MutableState
import app.state5.CaptureOptions

internal class SheetConfirmAction(
    val onConfirm: () -> Unit,
    val options: CaptureOptions?,
    val visibleFlag: MutableState<Boolean>,
    val secondaryFlag: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onConfirm()
        // A null options skips the flag, like a first of true.
        if (options != null && !options.first) {
            setSecondaryFlag(secondaryFlag, true)
        }
        visibleFlag.value = false
    }
}
