/*
 * Builds a scrollable detail screen in Compose: a hero image and a centered title, then a body
 * chosen by the screen state, a pair of buttons, and an optional badge image. The public
 * contentScreen drives everything. It sends a Screen.Section to section, which lists the section's
 * items through labeledRow, and a Screen.Item to card, which wraps the item's fields in a button
 * input field. Nothing is kept between calls, and all content comes from the arguments.
 */
package app.ui4

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import app.action.LabelItem
import app.button.ButtonConfig
import app.button.Outcome
import app.button.TaggedItem
import app.icons.SpacerSizes
import app.inputfield.ButtonField
import app.inputfield.TextFieldHost
import app.layout2.ResponsiveContainer
import app.strings.DrawableIds
import app.ui.content.ContentState
import app.ui.content.StateContent
import app.ui.theme.AppTheme
import app.ui.theme.Dp0
import app.ui.theme.Dp24
import app.ui.theme.Dp8

object DetailScreens {


    @Composable
    private fun labeledRow(title: String, subtitle: String?, i: Int) {
        // The first row gets no top padding and each later row gets Dp24, so three items are
        // padded 0, 24 and 24.
        val top = if (i == 0) Dp0 else Dp24

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = top)
                .semantics(mergeDescendants = true) {},
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Icon(painterResource(DrawableIds.leadingIcon), null)
            Column(
                modifier = Modifier.padding(start = Dp8),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // With no subtitle, a spacer10 goes above the title. With a subtitle, a spacer9
                // goes between the title and the subtitle instead.
                if (subtitle == null) SpacerSizes.spacer10()
                Text(title, style = AppTheme.typography.labelLarge)
                if (subtitle != null) {
                    SpacerSizes.spacer9()
                    Text(subtitle, style = AppTheme.typography.bodySmall)
                }
            }
        }
    }


    @Composable
    private fun section(section: Screen.Section) {
        SpacerSizes.spacer2()
        Text(section.name, Modifier.fillMaxWidth(), style = AppTheme.typography.titleMedium)
        SpacerSizes.spacer3()
        // Each item is destructured into its first two components, title and subtitle. The index
        // only decides the row's top padding.
        section.items.forEachIndexed { i, (title, subtitle) ->
            labeledRow(title, subtitle, i)
        }
        SpacerSizes.spacer2()
    }

    @Composable
    private fun card(item: Screen.Item) {
        SpacerSizes.spacer4()
        // The action, title, source and subtitle are passed by position. The tags become the
        // choices, the label becomes the test tag, and the suffix is always the default icon with
        // no text.
        TextFieldHost(ButtonField(
            item.action,item.title,item.source,item.subtitle,choices = item.tags,suffix = LabelItem(DrawableIds.defaultIcon, null),testTag = item.label)
        )
        SpacerSizes.spacer4()
    }

    @Composable
    fun contentScreen(
        title: String,
        first: TaggedItem,
        second: TaggedItem,
        state: Screen?,
        modifier: Modifier = Modifier,
        badge: LabelItem? = null,
    ) {
        ResponsiveContainer(modifier = modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = Dp24),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                SpacerSizes.spacer2()
                Image(painterResource(DrawableIds.heroImage), null)
                SpacerSizes.spacer2()
                Text(title, textAlign = TextAlign.Center, style = AppTheme.typography.titleSmall)

                // A null state, or any Screen that is neither Section nor Item, shows only a
                // spacer4 gap.
                when (state) {
                    is Screen.Section -> section(state)
                    is Screen.Item -> card(state)
                    else -> SpacerSizes.spacer4()
                }

                // The second button always gets Outcome.Busy, while the first is built from its
                // item alone.
                StateContent(
                    state = ContentState.PairState(
                        first = ButtonConfig(first),
                        second = ButtonConfig(second, Outcome.Busy),
                    )
                )

                // The badge is drawn only when it is non-null. Its key picks the drawable, its
                // title is the content description, and Dp24 top padding is added to its own
                // modifier.
                badge?.let {
                    Spacer(Modifier.weight(1f))
                    Image(
                        painter = painterResource(it.key),
                        contentDescription = it.title,
                        modifier = it.modifier.padding(top=Dp24)
                    )
                }

                SpacerSizes.spacer2()
            }
        }
    }
}
