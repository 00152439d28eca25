/*
 * Shows a message block centered on the screen. A full-size, horizontally padded Column centers
 * its single Show child vertically, and Show centers itself horizontally. The object gives callers
 * the same function as a member.
 */
package app.error

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.button.TaggedItem
import app.message.Show
import app.ui.theme.AppDimensions

/**
 * The caller's modifier is extended, not replaced, so fillMaxSize and padding add to what the
 * caller passed.
 */
@Composable
fun showCentered(
    text: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    item: TaggedItem? = null
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = AppDimensions.sizeDp32, vertical = 0.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Show(
            text = text,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            subtitle = subtitle,
            item = item
        )
    }
}

/** Callers reach the functions of this file through [CenteredContent]. */
object CenteredContent {
    /**
     * The call is fully qualified because an unqualified showCentered here would resolve to this
     * member and call itself.
     */
    @Composable
    fun showCentered(
        text: String,
        modifier: Modifier = Modifier,
        subtitle: String? = null,
        item: TaggedItem? = null
    ) = app.error.showCentered(text = text, modifier = modifier, subtitle = subtitle, item = item)
}
