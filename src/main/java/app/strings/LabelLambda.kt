/*
 * Renders a MessageCard from a ButtonComposeView's fields; valueOf throws IllegalArgumentException
 * when hint names no MessageType constant exactly.
 */
package app.strings

import androidx.compose.runtime.Composable
import app.message2.MessageCard
import app.message2.MessageType

class LabelLambda(private val state: ButtonComposeView) {
    @Composable
    fun render() {
        MessageCard(
            state.title,
            state.selected,
            state.visible,
            type = MessageType.valueOf(
                state.hint
            ),
            onClick = state.onClick
        )
    }
}
