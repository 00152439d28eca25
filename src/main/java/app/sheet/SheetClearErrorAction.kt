/*
 * No-argument callback that calls setSecondaryFlag to set the held flag to false.
 */
package app.sheet

import androidx.compose.runtime.MutableState

internal class SheetClearErrorAction(val flag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setSecondaryFlag(flag, false)
    }
}
