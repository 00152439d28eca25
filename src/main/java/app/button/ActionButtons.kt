/*
 * Draws a Material 3 button for a TaggedItem whose label cross-fades to a centered spinner while
 * the item is loading. ActionButton and the ActionButtons wrapper pass the item's name, content
 * callback, test tag and state into renderButton. renderButton picks shape, padding, width and
 * font weight from ButtonSize, sends presses through a remembered Throttler, and treats every
 * state other than ENABLED as disabled. The onClick parameter is not tied to presses: it runs when
 * the label's text layout overflows or wraps.
 */
package app.button

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.strings.StringLookup
import app.ui.theme.AppDimensions
import app.ui.util.Throttler

/**
 * Maps a TaggedItem onto renderButton; when item.testTag is null, the tag comes from StringLookup
 * instead.
 */
@Composable
fun ActionButton(
    item: TaggedItem,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Small,
    intervalMillis: Int = Throttler.DEFAULTS.intervalMillis,
    onClick: () -> Unit = {}
) {
    renderButton(
        text = item.name,
        onDone = item.content,
        modifier = modifier.testTag(item.testTag ?: StringLookup.get(43640)),
        state = item.state,
        size = size,
        intervalMillis = intervalMillis,
        onClick = onClick
    )
}

/**
 * Main button surface that owns interaction and state transitions
 * Controls enabled/disabled behavior and loading state rendering
 * Integrates throttling with clearing focus before the click is handled
 */
@Composable
private fun renderButton(
    text: String,
    onDone: () -> Unit,
    modifier: Modifier = Modifier,
    state: ItemState = ItemState.ENABLED,
    size: ButtonSize = ButtonSize.Small,
    intervalMillis: Int = Throttler.DEFAULTS.intervalMillis,
    onClick: () -> Unit = {}
) {
    // Remembered without a key, so the Throttler keeps the first intervalMillis for as long as
    // this call stays in the composition.
    val throttler = remember { Throttler(intervalMillis) }
    val focusManager = LocalFocusManager.current

    // Only LargeFullWidth stretches to the parent's width; the other sizes wrap their content.
    val finalModifier = when (size) {
        ButtonSize.LargeFullWidth -> modifier.fillMaxWidth()
        ButtonSize.LargeFlexibleWidth,
        ButtonSize.Small -> modifier
    }
    // LOADING counts as disabled too, so a press can't start the action again while it is running.
    val isEnabled = state == ItemState.ENABLED

    // Both large sizes share one shape and one padding; only Small differs.
    val shape = when (size) {
        ButtonSize.LargeFullWidth,
        ButtonSize.LargeFlexibleWidth -> RoundedCornerShape(25.dp)
        ButtonSize.Small -> RoundedCornerShape(20.dp)
    }
    val contentPadding = when (size) {
        ButtonSize.LargeFullWidth,
        ButtonSize.LargeFlexibleWidth -> PaddingValues(
            horizontal = AppDimensions.buttonHorizontalPaddingLarge,
            vertical = AppDimensions.buttonVerticalPaddingLarge
        )
        ButtonSize.Small -> PaddingValues(
            horizontal = AppDimensions.buttonHorizontalPaddingSmall,
            vertical = AppDimensions.buttonVerticalPaddingSmall
        )
    }

    val colors = MaterialTheme.colorScheme
    // Enabled and disabled colors are set apart, and the disabled content color is derived from
    // the primary color.
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = colors.primaryContainer,
        contentColor = colors.secondary,
        disabledContainerColor = colors.primary,
        disabledContentColor = contentColorFor(colors.primary)
    )

    // A disabled button is also drawn at 0.4 alpha, on top of Material's own disabled colors.
    Button(
        onClick = {
            throttler.runThrottled {
                // Focus is cleared before onDone runs, so an open text field loses focus before
                // the action's effects apply.
                focusManager.clearFocus()
                onDone()
            }
        },
        modifier = finalModifier.then(
            if (isEnabled) Modifier else Modifier.alpha(0.4f)
        ),
        enabled = isEnabled,
        shape = shape,
        colors = buttonColors,
        contentPadding = contentPadding
    ) {
        // The fade takes the platform's short animation time; the lambda's state shadows the outer
        // parameter and holds the value being faded.
        Crossfade(
            targetState = state,
            animationSpec = tween(durationMillis = integerResource(android.R.integer.config_shortAnimTime)),
            label = StringLookup.get(18437)
        ) { state ->
            val textStyle = when (size) {
                ButtonSize.LargeFullWidth,
                ButtonSize.LargeFlexibleWidth -> FontWeight.Bold
                ButtonSize.Small -> FontWeight.Normal
            }
            // The layout callback is rebuilt only when onClick changes. It runs after every layout
            // pass, so a label that wraps onto two lines gives lineCount 2 and calls onClick each
            // time the text is laid out again.
            Box(contentAlignment = Alignment.Center) {
                // Reports text that does not fit on a single line
                val onTextLayout: (TextLayoutResult) -> Unit = remember(onClick) {
                    { result ->
                        if (result.hasVisualOverflow || result.lineCount > 1) {
                            onClick()
                        }
                    }
                }
                // While loading, the label stays in the layout at zero alpha, so the button keeps
                // its width and height while the spinner takes its place.
                Text(
                    text = text,
                    modifier = Modifier.alpha(if (state != ItemState.LOADING) 1f else 0f),
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontWeight = textStyle,
                    textAlign = TextAlign.Center,
                    onTextLayout = onTextLayout
                )
                // The spinner is drawn over the hidden label, centered by the Box.
                if (state == ItemState.LOADING) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(AppDimensions.sizeDp24Wide),
                        color = MaterialTheme.colorScheme.onPrimary,
                        strokeWidth = AppDimensions.sizeDp3
                    )
                }
            }
        }
    }
}

/** Callers reach the functions of this file through [ActionButtons]. */
object ActionButtons {
    /**
     * Uses the fully qualified name because an unqualified ActionButton call here would resolve to
     * this member and call itself.
     */
    @Composable
    fun ActionButton(
        item: TaggedItem,
        modifier: Modifier = Modifier,
        size: ButtonSize = ButtonSize.Small,
        intervalMillis: Int = Throttler.DEFAULTS.intervalMillis,
        onClick: () -> Unit = {}
    ) = app.button.ActionButton(item = item, modifier = modifier, size = size, intervalMillis = intervalMillis, onClick = onClick)
}
