/*
 * Shows a message like the centered variant, but inside a vertically scrolling column, so content
 * taller than the space can be scrolled. The caller's modifier goes to
 * LayoutComponents.ResponsiveContainer, the extra padding values go to the scrolling column, and
 * the horizontal padding goes to Show itself. The object member and the package-level
 * showScrollable pass every argument unchanged to the ScrollableScreen function.
 */
package app.error

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.button.TaggedItem
import app.layout2.LayoutComponents
import app.message.Show
import app.ui.theme.AppDimensions

@Composable
fun ScrollableScreen(
    text: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    item: TaggedItem? = null,
    values: PaddingValues = PaddingValues(0.dp)
) {
    // Only this container gets the caller's modifier, with fillMaxSize appended. The inner Column
    // starts from a fresh Modifier.
    LayoutComponents.ResponsiveContainer(
        modifier = modifier.fillMaxSize()
    ) {
        // Padding comes after verticalScroll, so the values pad the scrolled content and move with
        // it. rememberScrollState keeps the scroll offset across recompositions.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(values),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The Column aligns children to Start, but Show overrides this to center itself
            // horizontally.
            Show(
                text = text,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = AppDimensions.sizeDp32, vertical = 0.dp),
                subtitle = subtitle,
                item = item
            )
        }
    }
}

/** Callers reach the functions of this file through [ScrollableScreen]. */
object ScrollableScreen {
    /**
     * The call has arguments, so it resolves to the package-level ScrollableScreen composable, not
     * to this object of the same name.
     */
    @Composable
    fun showScrollable(
        text: String,
        modifier: Modifier = Modifier,
        subtitle: String? = null,
        item: TaggedItem? = null,
        values: PaddingValues = PaddingValues(0.dp)
    ) = app.error.ScrollableScreen(text = text, modifier = modifier, subtitle = subtitle, item = item, values = values)
}

/** [app.error.ScrollableScreen], under the name that its callers use. */
@Composable
fun showScrollable(
    text: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    item: TaggedItem? = null,
    values: PaddingValues = PaddingValues(0.dp),
) = app.error.ScrollableScreen(text = text, modifier = modifier, subtitle = subtitle, item = item, values = values)
