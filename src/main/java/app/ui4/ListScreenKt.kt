/*
 * Builds a full-size screen that scrolls vertically, with a title, an optional block of items,
 * optional extra content and a full-width action button near the bottom. Both public functions
 * call one private layout, and TextItemList passes extra content only when it has text lines.
 */
package app.ui4

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import app.button.ActionButtons
import app.button.TaggedItem
import app.button.WindowSizeClass
import app.icons.SpacerSizes
import app.layout2.LayoutComponents
import app.ui.textblock.TextBlock
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Composable
fun ItemList(title: String, items: ImmutableList<String>, action: TaggedItem, modifier: Modifier = Modifier) {
    ItemListContent(title, items, action, modifier)
}

@Composable
private fun ItemListContent(title: String, items: ImmutableList<String>, action: TaggedItem, modifier: Modifier = Modifier, additionalContent: (@Composable () -> Unit)? = null) {
    LayoutComponents.ResponsiveContainer(modifier = modifier.fillMaxSize()) {
        Column(modifier = Modifier.verticalScroll(rememberScrollState()).padding(horizontal = AppDimensions.sizeDp24)) {
            SpacerSizes.spacer1()
            // Merging descendants lets accessibility services read the title, items and extra
            // content as one node, while the button stays separate.
            Column(modifier = Modifier.semantics(mergeDescendants = true) {}) {
                TextBlock(title = title)
                // When the list is empty, both the item block and the spacer above it are left
                // out.
                if (items.isNotEmpty()) { SpacerSizes.spacer2(); TextBlock(items = items.toImmutableList()) }
                if (additionalContent != null) { SpacerSizes.spacer1(); additionalContent() }
            }
            SpacerSizes.spacer4()
            ActionButtons.ActionButton(action, action.toModifier(), WindowSizeClass.LargeFullWidth)
            SpacerSizes.spacer4()
        }
    }
}

@Composable
fun TextItemList(title: String, items: ImmutableList<String>, action: TaggedItem, texts: ImmutableList<String>, modifier: Modifier = Modifier) {
    // Passing null instead of an empty lambda also drops the spacer before the extra content.
    ItemListContent(title, items, action, modifier, if (texts.isNotEmpty()) ({
        // Each string becomes its own start-aligned Text.
        Column { texts.map { Text(it, textAlign = TextAlign.Start, style = AppTheme.typography.bodyText()) } }
    }) else null)
}
