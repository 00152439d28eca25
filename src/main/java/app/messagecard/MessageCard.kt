package app.messagecard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.message.MessageContent

/** The state of a [MessageCard]: the message it shows. */
data class MessageCardState(val content: MessageContent)

/**
 * A card showing the message of [state]; tapping it runs the message's click action.
 */
@Composable
fun MessageCard(state: MessageCardState, modifier: Modifier = Modifier) {
    when (val content = state.content) {
        is MessageContent.Info -> Card(onClick = content.onClick, modifier = modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp)) {
                Text(text = content.title, style = MaterialTheme.typography.titleSmall)
                Text(text = content.message, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}
