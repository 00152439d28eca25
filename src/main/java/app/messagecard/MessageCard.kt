package app.messagecard

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.message.MessageContent

/** The state of a [MessageCard]: the message it shows. */
data class MessageCardState(val content: MessageContent)

/**
 * A card showing the message of [state]: its title beside a switch that reports each toggle.
 */
@Composable
fun MessageCard(state: MessageCardState, modifier: Modifier = Modifier) {
    when (val content = state.content) {
        is MessageContent.Info -> Card(modifier = modifier.fillMaxWidth()) {
            Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(text = content.title, style = MaterialTheme.typography.titleSmall, modifier = Modifier.weight(1f))
                Switch(checked = content.checked, onCheckedChange = content.onCheckedChange)
            }
        }
    }
}
