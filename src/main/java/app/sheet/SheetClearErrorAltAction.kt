/*
 * No-argument callback that sets the held flag false; SheetOpenAltAction passes it as onHidden.
 */
package app.sheet

import androidx.compose.runtime.MutableState

internal class SheetClearErrorAltAction(val flag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setSecondaryFlag(flag, false)
    }
}
