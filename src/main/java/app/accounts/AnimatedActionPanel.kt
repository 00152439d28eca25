/*
 * Lays out a panel of account action buttons that slides in and out from below and fades between
 * showing buttons and showing none. AnimatedPanel picks the buttons from three enable flags in the
 * view model state. The primary flag wins over the secondary, and the secondary over the tertiary.
 * For the export-and-reset pair, buildButtons keeps each button's measured pixel width in
 * remembered state. sizedModifier reports that width after the first layout, and the resulting
 * recomposition gives both buttons the larger width so they match.
 */
package app.accounts

import compose.adaptive.AdaptiveLayouts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.Dp
import app.R
import app.strings.StringLookup
import app.button.ActionButton
import app.button.ButtonSize
import app.button.TaggedItem
import app.icons.spacer2
import app.icons.spacer3
import app.accounts2.AccountsViewModel

@Composable
private fun buildButtons(
    onFirst: () -> Unit,
    onSecond: () -> Unit,
) {
    // -1 marks a width not yet measured; any value above it is a real pixel width written back
    // through sizedModifier's onWidth callback.
    val firstSize = remember { mutableIntStateOf(-1) }
    val secondSize = remember { mutableIntStateOf(-1) }
    // Once both buttons are measured, both take the wider of the two widths.
    val width = if (firstSize.readFirstSize() > -1 && secondSize.readSecondSize() > -1) {
        // Converts the larger pixel width to dp with the current density; for example, 180 px and
        // 240 px at density 2 give 120.dp, applied to both buttons.
        with(LocalDensity.current) { maxOf(firstSize.readFirstSize(), secondSize.readSecondSize()).toDp() }
    } else {
        null
    }
    // Both buttons receive the same width, so they line up whether the stack places them in a row
    // or a column.
    AdaptiveLayouts.AdaptiveStack(horizontalAlignment = Alignment.Companion.CenterHorizontally) {
        ActionButton(
            item = TaggedItem(
                name = stringResource(R.string.export_button),
                testTag = StringLookup.get(27875),
                content = onFirst
            ),
            modifier = Modifier.semantics { traversalIndex = -1f }.sizedModifier(
                fixedWidth = width,
                current = firstSize.getFirstSize(),
                onWidth = { firstSize.setFirstSize(it) }
            ),
            size = ButtonSize.LargeFlexibleWidth
        )
        if (isVertical()) {
            spacer3()
        } else {
            spacer2()
        }
        ActionButton(
            item = TaggedItem(
                name = stringResource(R.string.reset_button),
                testTag = StringLookup.get(27876),
                content = onSecond
            ),
            modifier = Modifier.semantics { traversalIndex = -1f }.sizedModifier(
                fixedWidth = width,
                current = secondSize.getSecondSize(),
                onWidth = { secondSize.setSecondSize(it) }
            ),
            size = ButtonSize.LargeFlexibleWidth
        )
    }
}

/**
 * These accessors all read or write the receiver's intValue. Which counter they touch depends only
 * on the state they are called on, not on their first or second names.
 */
private fun MutableIntState.readFirstSize() = intValue

private fun MutableIntState.writeFirstSize(value: Int) { intValue = value }

private fun MutableIntState.readSecondSize() = intValue

private fun MutableIntState.writeSecondSize(value: Int) { intValue = value }

private fun MutableIntState.getFirstSize(): Int = readFirstSize()

private fun MutableIntState.setFirstSize(value: Int) {
    writeFirstSize(value)
}

private fun MutableIntState.getSecondSize(): Int = readSecondSize()

private fun MutableIntState.setSecondSize(value: Int) {
    writeSecondSize(value)
}

@Composable
fun AnimatedPanel(
    uiState: AccountsViewModel.UiState,
    visible: Boolean,
) {
    // The slide offsets are twice the panel height, so a 56 px panel enters from 112 px below its
    // resting place and leaves the same way.
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(initialOffsetY = { it * 2 }),
        exit = slideOutVertically(targetOffsetY = { it * 2 }),
    ) {
        // Fades the content out once no flag is set, while the outer slide container stays
        // governed by visible alone.
        AnimatedVisibility(
            visible = uiState.tertiaryEnabled || uiState.secondaryEnabled || uiState.primaryEnabled,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // Only one branch is shown; primaryEnabled wins even if the other flags are also set,
            // and the reload button appears only when tertiary is the sole flag.
            if (uiState.primaryEnabled) {
                buttons(
                    onExport = uiState.onExport,
                    onReset = uiState.onReset,
                )
            } else if (uiState.secondaryEnabled) {
                secondButton(onClick = uiState.onReset)
            } else if (uiState.tertiaryEnabled) {
                firstButton(onClick = uiState.onReload)
            }
        }
    }
}

@Composable
private fun drawFirstButton(onClick: () -> Unit) {
    // A traversalIndex of -1 places the button ahead of siblings at the default of 0 in
    // accessibility traversal.
    ActionButton(
        item = TaggedItem(
            name = stringResource(R.string.reload_button),
            testTag = StringLookup.get(50754),
            content = onClick
        ),
        modifier = Modifier.Companion.semantics { traversalIndex = -1f },
        size = ButtonSize.LargeFlexibleWidth
    )
}

@Composable
private fun drawSecondButton(onClick: () -> Unit) {
    ActionButton(
        item = TaggedItem(
            name = stringResource(R.string.reset_button),
            testTag = StringLookup.get(50756),
            content = onClick
        ),
        modifier = Modifier.Companion.semantics {
            traversalIndex = -1f
        },
        size = ButtonSize.LargeFlexibleWidth
    )
}

@Composable
fun buttons(
    onExport: () -> Unit,
    onReset: () -> Unit,
) {
    buildButtons(onExport, onReset)
}

@Composable
fun firstButton(onClick: () -> Unit) {
    drawFirstButton(onClick)
}

@Composable
fun secondButton(onClick: () -> Unit) {
    drawSecondButton(onClick)
}

// Reports the laid-out width while none is known yet and applies the shared width once it is.
@Composable
fun Modifier.sizedModifier(
    fixedWidth: Dp?,
    current: Int,
    onWidth: (Int) -> Unit,
): Modifier = run {
    composed {
        // Previews skip both width reporting and the fixed width, returning the bare modifier.
        if (LocalInspectionMode.current) {
            return@composed this
        }
        // Reports a width only while current is still -1, so each button's width is captured once
        // and later size changes are not reported again. Until a shared width exists, the button
        // keeps its own natural width.
        onGloballyPositioned { coordinates ->
            if (current == -1) {
                onWidth(coordinates.size.width)
            }
        }.then(fixedWidth?.let { width -> Modifier.width(width) } ?: Modifier)
    }
}
