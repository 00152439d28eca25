package app.dialog6

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.focus.FocusManager

/**
 * State holder for focus activation.
 * Backed by a MutableState.
 */
class FocusActiveState(initialValue: Boolean) {
    /**
     * Reads of active during composition recompose when it is set.
     */
    private val activeState = mutableStateOf(initialValue)

    var active: Boolean
        get() = activeState.value
        set(value) { activeState.value = value }

    /**
     * Clears focus if a FocusManager is provided and sets active to false.
     */
    fun clearFocus(manager: FocusManager? = null) {
        // With a null manager only the flag changes.
        manager?.clearFocus()
        active = false
    }

    /**
     * Activates focus and sets active to true.
     */
    fun activate() {
        active = true
    }

    /**
     * Closes the dialog that this state shows: sets active to false.
     */
    fun dismiss() {
        clearFocus()
    }

    /**
     * Restore builds a new instance from the saved boolean alone.
     */
    companion object SaverFactory {
        /**
         * Creates a Saver suitable for use with rememberSaveable.
         * It only persists the 'active' boolean state.
         */
        fun createSaver(): Saver<FocusActiveState, Boolean> = Saver(
            save = { it.active },
            restore = { FocusActiveState(it) }
        )

        /** The same Saver as [createSaver], under the name that dialogs use. */
        fun saver(): Saver<FocusActiveState, Boolean> = createSaver()

        /** Clears [state] as [clearFocus] does with no FocusManager: only the flag changes. */
        fun clear(state: FocusActiveState) = state.clearFocus()
    }
}
