/*
 * Draws a scrollable, width-capped column inside AppScaffold: an optional title block, one
 * single-line MessageCard per string in items, then a full-width button that calls onBack. Tapping
 * a card passes the current Context and that card's string to onItemClick. The highlighted flag
 * goes to every card, and altLabel picks which of two string resources labels the button.
 */
package app.ui4

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.button.ActionButton
import app.button.WindowSizeClass as ActionButtonType
import app.button.TaggedItem
import app.composables.AppScaffold
import app.icons.SpacerSizes
import app.message2.MessageCard
import app.strings.StringDecoder
import app.strings.StringIds3
import app.ui.textblock.TextBlock
import app.ui.theme.AppDimensions
import kotlinx.collections.immutable.ImmutableList

/**
 * The default test tag comes from StringDecoder and is attached only to the bottom button.
 */
@Composable
fun ItemListScreen(
    onBack: () -> Unit,
    title: String?,
    subtitle: String?,
    items: ImmutableList<String>,
    onItemClick: (Context, String) -> Unit,
    altLabel: Boolean,
    highlighted: Boolean,
    modifier: Modifier = Modifier,
    tag: String = StringDecoder.decode(54310),
) {
    // The scaffold's inner padding is applied to the box, so content stays inside the area the
    // scaffold leaves free.
    AppScaffold(modifier) { innerPadding ->
        Box(
            modifier = Modifier.fillMaxSize().padding(innerPadding),
            contentAlignment = Alignment.TopCenter,
        ) {
            // widthIn comes after padding, so the 428dp cap applies to the content inside the 12dp
            // side margins; the box's TopCenter alignment centres the column on wider screens.
            Column(
                modifier =
                Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = AppDimensions.sizeDp12)
                    .then(Modifier.widthIn(max = AppDimensions.sizeDp428)),
                verticalArrangement =
                Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A null title skips both the spacer and TextBlock, so a subtitle is shown only
                // when a title is present.
                if (title != null) {
                    SpacerSizes.spacer1()
                    TextBlock(
                        modifier =
                        Modifier.padding(
                            start = AppDimensions.sizeDp12,
                            end = AppDimensions.sizeDp12,
                        ),
                        title = title,
                        subtitle = subtitle,
                    )
                }
                SpacerSizes.spacer1()
                // With an empty list there are no cards and no trailing spacer, leaving one spacer
                // between the title and the button.
                if (items.isNotEmpty()) {
                    // The context is read once here because composition locals can't be read
                    // inside the non-composable onClick lambda.
                    val context = LocalContext.current
                    items.forEach { item ->
                        MessageCard(
                            text = item,
                            isLable = highlighted,
                            isSingleLine = true,
                            onClick = { onItemClick(context, item) },
                            modifier = Modifier
                                .padding(bottom = AppDimensions.sizeDp8)
                                .fillMaxWidth(),
                        )
                    }
                    SpacerSizes.spacer1()
                }
                // The button is always shown, whatever the title and items are.
                ActionButton(
                    item =
                        TaggedItem(
                            text = stringResource(if (altLabel) StringIds3.altActionLabel else StringIds3.actionLabel),
                            action = onBack,
                        ),
                    modifier = Modifier.testTag(tag).padding(bottom = AppDimensions.sizeDp32),
                    size = ActionButtonType.LargeFullWidth,
                )
            }
        }
    }
}
