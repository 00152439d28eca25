package app.message2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * A card with one message [text]. [isLable] shows it in bold, [isSingleLine] keeps it to one
 * line, a [MessageType.Shout] message takes the larger title style, and a tap runs [onClick].
 */
@Composable
fun MessageCard(
    text: String,
    isLable: Boolean = false,
    isSingleLine: Boolean = false,
    type: MessageType = MessageType.Regular,
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    Card(modifier = modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Text(
            text = text,
            modifier = Modifier.padding(16.dp),
            style = if (type == MessageType.Shout) MaterialTheme.typography.titleMedium else MaterialTheme.typography.bodyMedium,
            fontWeight = if (isLable) FontWeight.Bold else null,
            maxLines = if (isSingleLine) 1 else Int.MAX_VALUE,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * A card with an alert [message]; [hasError] shows it in the error colour and [requestRepair]
 * gives it the emphasised [MessageType.Shout] style.
 */
@Composable
fun MessageCard(
    message: String,
    hasError: Boolean,
    requestRepair: Boolean,
    modifier: Modifier = Modifier,
) {
    Card(modifier = modifier.fillMaxWidth()) {
        Text(
            text = message,
            modifier = Modifier.padding(16.dp),
            style = if (requestRepair) MaterialTheme.typography.titleMedium else MaterialTheme.typography.bodyMedium,
            color = if (hasError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
        )
    }
}
