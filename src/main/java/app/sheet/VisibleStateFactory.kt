/*
 * Each call returns a new, independent Boolean state that starts as false.
 */
package app.sheet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object VisibleStateFactory : () -> MutableState<Boolean> {
    // Execute handler.
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
