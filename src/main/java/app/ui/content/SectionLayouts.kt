package app.ui.content

import app.button.ActionButton
import app.button.ButtonConfig
import app.button.LoadingButton
import app.button.Outcome
import app.button.ShowTextButton
import app.button.WindowSizeClass
import app.icons.HorizontalSpacer
import app.icons.VerticalSpacer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Picks a layout from the state's variant: a split state gets a side-by-side row that can fall
 * back to a stack, a pair state is always stacked, and a list state flows its items.
 */
@Composable
fun StateContent(state: ContentState, modifier: Modifier = Modifier) {
    when (state) {
        is ContentState.SplitState -> SplitRow(state.first, state.second, modifier)
        is ContentState.PairState -> SplitColumn(state.first, state.second, modifier)
        is ContentState.ListState -> FlowRow(modifier) {
            // List items render at the small size class, while the row and column layouts use the
            // full-width large class.
            state.items.forEach { item -> item.Render(WindowSizeClass.Small) }
        }
    }
}

@Composable
private fun SplitRow(first: ButtonConfig, second: ButtonConfig, modifier: Modifier = Modifier) {
    // Switches to the stacked layout once either item is clicked.
    var useColumn by remember { mutableStateOf(false) }

    // Nothing here resets the flag, so the row stays stacked for as long as this call site remains
    // in the composition.
    if (useColumn) {
        SplitColumn(first, second, modifier)
    } else {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both items take weight 1, so the width left after the spacer is shared equally. For
            // example, 300 left over gives each item 150.
            Item(
                item = first,
                modifier = first.item.toModifier().weight(1f),
                onClick = { useColumn = true }
            )
            HorizontalSpacer()
            Item(
                item = second,
                modifier = second.item.toModifier().weight(1f),
                onClick = { useColumn = true }
            )
        }
    }
}

@Composable
private fun SplitColumn(first: ButtonConfig, second: ButtonConfig, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        first.Render(WindowSizeClass.LargeFullWidth)
        VerticalSpacer()
        second.Render(WindowSizeClass.LargeFullWidth)
    }
}

@Composable
private fun Item(
    item: ButtonConfig,
    modifier: Modifier,
    onClick: () -> Unit = {}
) {
    // Only the idle and busy branches pass the modifier and callback, so a finished item neither
    // takes a weighted share nor can switch the layout.
    when (item.style) {
        Outcome.Idle -> ActionButton(item.item, modifier, WindowSizeClass.LargeFullWidth, onClick = onClick)
        // A busy item triggers the switch through its overflow callback rather than a click.
        Outcome.Busy -> LoadingButton(item.item, modifier, WindowSizeClass.LargeFullWidth, onOverflow = onClick)
        Outcome.Finished -> ShowTextButton(item.item)
    }
}

/** Callers reach the functions of this file through [SectionLayouts]. */
object SectionLayouts {
    /**
     * The fully qualified call is needed because an unqualified name here would resolve to this
     * member and call itself.
     */
    @Composable
    fun StateContent(
        state: ContentState,
        modifier: Modifier = Modifier
    ) = app.ui.content.StateContent(state = state, modifier = modifier)
}

/** [StateContent] called on the state. */
@Composable
@JvmName("stateContentOf")
fun ContentState.StateContent(modifier: Modifier = Modifier) = StateContent(this, modifier)
