/*
 * Forwards an item click and then, in a coroutine, simulates a press on the shared interaction
 * source before setting the flag to true.
 */
package app.sheet

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import app.fragmenthost.ClickEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ItemClickHandler(private val onItemClick: (ClickEvent) -> Unit, private val scope: CoroutineScope,
                       private val interactionSource: MutableInteractionSource, private val flag: MutableState<Boolean>) {

    // Handle event.
    fun onEvent(event: ClickEvent) {
        // The callback runs synchronously, before the launched press and flag update.
        onItemClick(event)

        // Simulate a press, then set the flag.
        scope.launch {
            simulatePress(interactionSource)
            // Runs only after simulatePress returns, so the flag changes once the press finishes.
            setSecondaryFlag(flag, true)
        }
    }
}
