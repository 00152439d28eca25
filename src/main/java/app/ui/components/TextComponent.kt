package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.button.ShowTextButton
import app.button.TaggedItem

/**
 * A centred message, as the error screens show it: [text], then the [error] details when there are
 * some, then the [link] button when there is one.
 */
@Composable
fun TextComponent(
    text: String,
    modifier: Modifier = Modifier,
    error: String? = null,
    link: TaggedItem? = null,
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = text, style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Center)
        error?.let { Text(text = it, style = MaterialTheme.typography.bodySmall, textAlign = TextAlign.Center) }
        link?.let { ShowTextButton(it) }
    }
}
