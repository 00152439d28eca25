/*
 * Renders an outlined button that is dimmed and disabled unless its state is ENABLED, and
 * crossfades between its label and a loading spinner. LoadingButton unpacks a TaggedItem into
 * label, click action, state and test tag, and uses a looked-up tag when the item has none.
 * buildLoadingButton derives width, shape and padding from the window size class, sends clicks
 * through a remembered Throttler, and leaves the inner content to LoadingContent, which reports
 * label overflow through onOverflow.
 */
package app.button

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.unit.dp
import app.strings.StringLookup
import app.ui.theme.AppDimensions
import app.ui.theme.ThemeColors
import app.ui.util.Throttler

@Composable
fun LoadingButton(
    item: TaggedItem,
    modifier: Modifier = Modifier,
    size: WindowSizeClass = WindowSizeClass.Small,
    intervalMillis: Int = Throttler.DEFAULTS.defaultIntervalMillis(),
    onOverflow: () -> Unit = DefaultAction,
) {
    buildLoadingButton(item.name, item.content, modifier.testTag(item.testTag?: StringLookup.lookup(43569)), item.state, size, intervalMillis, onOverflow)
}

@Composable
private fun buildLoadingButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    state: ItemState = ItemState.ENABLED,
    size: WindowSizeClass = WindowSizeClass.Small,
    intervalMillis: Int = Throttler.DEFAULTS.defaultIntervalMillis(),
    onOverflow: () -> Unit = EmptyAction,
) {
    // remember has no keys, so one Throttler lives as long as this call stays in composition, and
    // a later intervalMillis value does not replace it.
    val throttler: Throttler = remember { Throttler(intervalMillis) }
    // Read during composition, so the click lambda below captures the focus manager for this point
    // in the tree.
    val focusMan: FocusManager = LocalFocusManager.current
    // Only LargeFullWidth stretches the button to the parent's width, while the other two classes
    // keep the caller's modifier unchanged.
    val sizeMod = when (size) {
        WindowSizeClass.Small -> modifier
        WindowSizeClass.LargeFlexibleWidth -> modifier
        WindowSizeClass.LargeFullWidth -> modifier.fillMaxWidth()
    }
    // Any state other than ENABLED dims the whole button. For example, LOADING gives alpha 0.4 and
    // also sets isEnabled to false, so the button cannot be clicked while it loads.
    val stateMod =
        sizeMod.then(if (state == ItemState.ENABLED) Modifier else Modifier.alpha(0.4f))
    val isEnabled = state == ItemState.ENABLED
    // Both large classes share the 25dp corner radius, and Small uses 20dp.
    val shape = when (size) {
        WindowSizeClass.LargeFullWidth -> RoundedCornerShape(25.dp)
        WindowSizeClass.LargeFlexibleWidth -> RoundedCornerShape(25.dp)
        WindowSizeClass.Small -> RoundedCornerShape(20.dp)
    }
    val border = BorderStroke(
        width = 1.dp,
        brush = SolidColor(MaterialTheme.colorScheme.onSurface)
    )
    // Padding follows the same split: 32 horizontal and 16 vertical for both large classes, 24 and
    // 12 for Small.
    val padding = when (size) {
        WindowSizeClass.LargeFullWidth -> PaddingValues(horizontal = AppDimensions.sizeDp32, vertical = AppDimensions.sizeDp16)
        WindowSizeClass.LargeFlexibleWidth -> PaddingValues(horizontal = AppDimensions.sizeDp32, vertical = AppDimensions.sizeDp16)
        WindowSizeClass.Small -> PaddingValues(horizontal = AppDimensions.sizeDp24, vertical = AppDimensions.sizeDp12)
    }
    // The container is transparent, so only the 1dp onSurface border outlines the button.
    val colors = ButtonDefaults.outlinedButtonColors(
        containerColor = Color.Transparent,
        contentColor = ThemeColors.surfaceColor
    )
    OutlinedButton(
        // Clicks go through the throttler and clear focus before running onClick.
        onClick = {
            throttler.runThrottled(
                FocusClearAction(focusMan, onClick)
            )
        }, modifier = stateMod,
        enabled = isEnabled,
        shape = shape,
        colors = colors,
        border = border,
        contentPadding = padding,
    ) {
        // During a state change, Crossfade composes both the outgoing and the incoming state, each
        // through its own LoadingContent, over the platform's short animation time.
        Crossfade(
            targetState = state,
            animationSpec = tween(
                durationMillis = integerResource(android.R.integer.config_shortAnimTime),
                delayMillis = 0,
            ),
            label = StringLookup.lookup(13853)
        ) { targetState ->
            val loadingContent = LoadingContent(
                size,
                text,
                onOverflow,
            )
            loadingContent.Content(targetState)
        }
    }
}
