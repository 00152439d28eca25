/*
 * Builds a scrollable result screen from top to bottom: a title block, a column of primary
 * buttons, an optional divider, secondary buttons, an optional dimmed note and an optional text
 * action at the end. Both button lists go through drawButton, which picks the composable from each
 * chip's variant. The outer modifier only sizes the ResponsiveContainer. Each button's modifier
 * starts from its own label instead. ResultScreens.showScreen forwards every argument to the
 * top-level function by name.
 */
package app.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.button.ActionButton
import app.button.ButtonSize
import app.button.ChipSpec
import app.button.LoadingButton
import app.button.ShowTextButton
import app.button.TaggedItem
import app.icons.SpacerSizes.Spacer1
import app.layout2.ResponsiveContainer
import app.strings.StringIds3
import app.ui.textblock.TextBlock
import app.ui.theme.AppTheme
import app.ui.theme.sizeDp16
import app.ui.theme.sizeDp24
import app.ui.theme.sizeDp3
import app.ui.theme.sizeDp32
import app.ui.theme.sizeDp8
import app.strings.bk_2
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import ui.divider.DividedText

@Composable
private fun drawButton(button: ChipSpec, modifier: Modifier) {
    // requireNotNull throws IllegalArgumentException when the variant is null, using the message
    // returned by bk_2.a, so every ChipSpec in either list must carry a variant or composition
    // fails.
    when (requireNotNull(button.variant) { bk_2.a(53604) }) {
        ChipSpec.ChipVariant.Primary -> ActionButton(
            item = button.label,
            modifier = modifier,
            size = ButtonSize.LargeFullWidth
        )

        ChipSpec.ChipVariant.Secondary -> LoadingButton(
            item = button.label,
            modifier = modifier,
            size = ButtonSize.LargeFullWidth
        )

        // Link chips render as left-aligned text buttons. They get no ButtonSize, unlike Primary
        // and Secondary, which both use LargeFullWidth.
        ChipSpec.ChipVariant.Link -> ShowTextButton(
            item = button.label,
            modifier = modifier,
            textAlign = TextAlign.Left
        )
    }
}

@Composable
fun showScreen(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    primaryButtons: ImmutableList<ChipSpec>,
    dividerText: String? = null,
    secondaryButtons: ImmutableList<ChipSpec> = persistentListOf(),
    note: String? = null,
    action: TaggedItem? = null
) {
    ResponsiveContainer(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = sizeDp24),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer1()
            TextBlock(
                modifier = Modifier
                    .padding(bottom = sizeDp32)
                    .fillMaxWidth(),
                title = title,
                subtitle = subtitle
            )
            // Each primary button's modifier begins with whatever its label's toModifier returns,
            // then adds an 8 dp bottom gap, so three primary buttons are stacked with 8 dp after
            // each.
            primaryButtons.forEach { button ->
                drawButton(
                    button,
                    button.label.toModifier().padding(bottom = sizeDp8)
                )
            }
            // The divider appears only when both lists have entries. For example, two primary and
            // zero secondary buttons give no divider even if dividerText is set. A null
            // dividerText falls back to the default string resource.
            if (primaryButtons.isNotEmpty() && secondaryButtons.isNotEmpty()) {
                DividedText(
                    text = dividerText ?: stringResource(StringIds3.dividerDefaultText),
                    modifier = Modifier.padding(vertical = sizeDp16)
                )
            }
            // Secondary buttons get 16 dp both above and below, so two adjacent ones end up 32 dp
            // apart, unlike the 8 dp step between primary buttons.
            secondaryButtons.forEach { button ->
                drawButton(
                    button,
                    button.label.toModifier().padding(vertical = sizeDp16)
                )
            }
            // The note is centred and keeps the body text style, with its colour alpha set to 0.5f
            // so it reads dimmer than the rest.
            if (note != null) {
                Text(
                    text = note,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.bodyText.copy(
                        color = AppTheme.typography.bodyText.color.copy(alpha = 0.5f)
                    )
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            // The action is drawn only when non-null. Like the buttons, its modifier comes from
            // the item's own toModifier, with 16 dp above and 3 dp below.
            action?.let {
                ShowTextButton(
                    item = it,
                    modifier = it.toModifier().padding(top = sizeDp16, bottom = sizeDp3)
                )
            }
        }
    }
}

/** Callers reach the functions of this file through [ResultScreens]. */
object ResultScreens {
    /**
     * Has the same parameters and defaults as the top-level showScreen and passes each one through
     * by name without change.
     */
    @Composable
    fun showScreen(
        modifier: Modifier = Modifier,
        title: String,
        subtitle: String? = null,
        primaryButtons: ImmutableList<ChipSpec>,
        dividerText: String? = null,
        secondaryButtons: ImmutableList<ChipSpec> = persistentListOf(),
        note: String? = null,
        action: TaggedItem? = null
    ) = app.ui4.showScreen(modifier = modifier, title = title, subtitle = subtitle, primaryButtons = primaryButtons, dividerText = dividerText, secondaryButtons = secondaryButtons, note = note, action = action)
}
