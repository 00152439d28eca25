/*
 * Stacks a title, an optional subtitle and an optional button in one centred column; the button's
 * click, modifier, enabled state and label all come from the given TaggedItem.
 */
package app.message

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.button.ItemState
import app.button.TaggedItem

/**
 * A message: its [text], the [subtitle] under it when there is one, and the button of [item]
 * when there is one.
 */
@Composable
fun Show(
    text: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    item: TaggedItem? = null,
) {
    // The caller's modifier goes on the column only, so the subtitle and button build their own
    // modifiers.
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = text, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
        // Without a subtitle no second text is laid out, so its 8 dp gap goes too.
        subtitle?.let {
            Text(
                text = it,
                modifier = Modifier.padding(top = 8.dp),
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center,
            )
        }
        // The button is enabled only when the item's state is ENABLED; its 16 dp top padding
        // follows the item's own modifier.
        item?.let {
            Button(
                onClick = it.content,
                modifier = it.toModifier().padding(top = 16.dp),
                enabled = it.state == ItemState.ENABLED,
            ) {
                Text(it.name)
            }
        }
    }
}
