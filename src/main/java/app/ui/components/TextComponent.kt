package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.button.ShowTextButton
import app.button.TaggedItem
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme

/**
 * A centred message: [text] as the title, [error] below it when set, and [link] as a text button
 * under both when set.
 */
@Composable
fun TextComponent(
    text: String,
    modifier: Modifier = Modifier,
    error: String? = null,
    link: TaggedItem? = null,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(AppDimensions.sizeDp16),
    ) {
        Text(text = text, textAlign = TextAlign.Center, style = AppTheme.typography.titleStyle)
        error?.let { Text(text = it, textAlign = TextAlign.Center, style = AppTheme.typography.bodyStyle) }
        link?.let { ShowTextButton(it) }
    }
}
