/*
 * Renders a Material3 button whose shape, padding, width and font weight follow a WindowSizeClass,
 * and whose look and clickability follow an ItemState. actionButton unpacks a Caption into label,
 * click action, test tag and state, then hands them to the private buttonContent, which draws the
 * button. Every click goes through a Throttler that is remembered across recompositions, clears
 * focus, and then runs the action. A Crossfade keyed on the state swaps the label row for a
 * progress spinner while LOADING. The label's text layout reports wrapping or clipping through a
 * caller-supplied callback.
 */
package app.button

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.icons.SpacerSizes
import app.strings.StringLookup
import app.ui.theme.AppDimensions
import app.ui.theme.ThemeColors
import app.ui.util.Throttler

object ButtonComponents {
    @Composable
    fun actionButton(
        caption: Caption,
        modifier: Modifier = Modifier,
        size: WindowSizeClass = WindowSizeClass.Small,
        intervalMillis: Int = Throttler.DEFAULTS.defaultInterval(),
        icon: Int? = null,
        overflowCallback: () -> Unit = NoOpAction,
    ) {
        // The tag is appended after the caller's modifier. When the caption has no testTag, a
        // looked-up string is used instead.
        buttonContent(
            caption.name,
            caption.content,
            modifier.testTag(caption.testTag ?: StringLookup.lookup(43503)),
            caption.state,
            size,
            intervalMillis,
            icon,
            overflowCallback,
        )
    }

    @Composable
    private fun buttonContent(
        name: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        state: ItemState = ItemState.ENABLED,
        size: WindowSizeClass = WindowSizeClass.Small,
        intervalMillis: Int = Throttler.DEFAULTS.defaultInterval(),
        icon: Int? = null,
        overflowCallback: () -> Unit = NoOpCallback,
    ) {
        // remember keeps one Throttler for the life of this composition, so its timing survives
        // recomposition. intervalMillis is read only on first composition, so later changes to it
        // are not picked up.
        val throttler = remember { Throttler(intervalMillis) }
        val localFocusManager = LocalFocusManager.current
        // Only LargeFullWidth stretches to the full width. LargeFlexibleWidth and Small keep the
        // caller's modifier unchanged.
        val sizeModification =
            when (size) {
                WindowSizeClass.LargeFullWidth -> modifier.fillMaxWidth()
                WindowSizeClass.LargeFlexibleWidth, WindowSizeClass.Small -> modifier
            }
        // When ENABLED, this clickable carries the name as its accessibility click label and runs
        // the same throttled focus-clear-then-click as the Button's onClick. In every other state
        // the whole button is dimmed to 40% opacity.
        val stateModifier =
            if (state == ItemState.ENABLED) {
                Modifier.clickable(onClickLabel = name) {
                    throttler.runThrottled {
                        localFocusManager.clearFocus()
                        onClick()
                    }
                }
            } else {
                Modifier.alpha(0.4f)
            }
        // The size modifier comes first in the chain, so the click or alpha modifier wraps
        // whatever width the caller and size class set.
        val appliedModifier = sizeModification.then(stateModifier)
        // Any state other than ENABLED, including LOADING, disables the Button, so a loading
        // button cannot be clicked again.
        val enabled = state == ItemState.ENABLED
        // Both large classes share 25dp corners, while Small uses tighter 20dp corners.
        val buttonShape =
            when (size) {
                WindowSizeClass.LargeFullWidth,
                WindowSizeClass.LargeFlexibleWidth,
                -> RoundedCornerShape(25.dp)
                WindowSizeClass.Small -> RoundedCornerShape(20.dp)
            }
        // The large classes get 32/16 padding and Small gets 24/12, using the AppDimensions names
        // for horizontal and vertical.
        val contentPadding =
            when (size) {
                WindowSizeClass.LargeFullWidth,
                WindowSizeClass.LargeFlexibleWidth,
                ->
                    PaddingValues(
                        horizontal = AppDimensions.sizeDp32,
                        vertical = AppDimensions.sizeDp16,
                    )
                WindowSizeClass.Small ->
                    PaddingValues(
                        horizontal = AppDimensions.sizeDp24,
                        vertical = AppDimensions.sizeDp12,
                    )
            }
        // The disabled content colour is whatever contentColorFor returns for the same translucent
        // white used as the disabled container.
        val buttonColors =
            ButtonDefaults.buttonColors(
                containerColor = ThemeColors.whiteAlpha30,
                contentColor = Color.White,
                disabledContainerColor = Color.White.copy(alpha = 0.3f),
                disabledContentColor = contentColorFor(Color.White.copy(alpha = 0.3f)),
            )
        // Focus is cleared before onClick, so a focused field loses focus before the action runs.
        // The throttler drops clicks that arrive within its interval.
        Button(
            onClick = {
                throttler.runThrottled {
                    localFocusManager.clearFocus()
                    onClick()
                }
            },
            modifier = appliedModifier,
            enabled = enabled,
            shape = buttonShape,
            colors = buttonColors,
            contentPadding = contentPadding,
        ) {
            // Fades between state renders over the platform's short animation time. currentState
            // is the state being drawn in each half of the fade.
            Crossfade(
                targetState = state,
                animationSpec = tween(durationMillis = integerResource(android.R.integer.config_shortAnimTime)),
                label = StringLookup.lookup(34900),
            ) { currentState ->
                val fontWeight =
                    when (size) {
                        WindowSizeClass.LargeFullWidth -> FontWeight.Bold
                        WindowSizeClass.LargeFlexibleWidth -> FontWeight.Bold
                        WindowSizeClass.Small -> FontWeight.Normal
                    }
                Box(
                    contentAlignment = Alignment.Center,
                ) {
                    // During LOADING the row stays in layout at alpha 0, so the button keeps its
                    // measured size while the spinner is drawn over it.
                    Row(
                        modifier =
                            Modifier.alpha(
                                if (currentState != ItemState.LOADING) 1f
                                else 0f,
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = name,
                            color = Color.White,
                            fontWeight = fontWeight,
                            textAlign = TextAlign.Center,
                            onTextLayout = { textLayoutResult ->
                                val hasOverflow =
                                    textLayoutResult.hasVisualOverflow ||
                                        textLayoutResult.lineCount > 1
                                if (hasOverflow) {
                                    // Overflow means the text is clipped or wraps past one line.
                                    // For example, a two-line label fires the callback even though
                                    // nothing is clipped. It can fire again on every layout pass.
                                    overflowCallback()
                                }
                            },
                        )
                        // icon is a drawable resource id, and the icon is only added to the row
                        // when one is given.
                        if (icon != null) {
                            SpacerSizes.spacer5()
                            // The box is 24dp wide but 0dp tall, so the icon adds width without
                            // adding row height. requiredSize lets the 24dp icon draw outside that
                            // zero height, anchored at the top start.
                            Box(
                                modifier = Modifier.size(24.dp, 0.dp),
                                contentAlignment = Alignment.TopStart,
                            ) {
                                Icon(
                                    painter = painterResource(icon),
                                    contentDescription = null,
                                    modifier = Modifier.requiredSize(24.dp),
                                )
                            }
                        }
                    }
                    // The spinner is centred in the Box, over the invisible label row.
                    if (currentState == ItemState.LOADING) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(AppDimensions.sizeDp24Wide),
                            color = MaterialTheme.colorScheme.onPrimary,
                            strokeWidth = AppDimensions.sizeDp3,
                        )
                    }
                }
            }
        }
    }

    /**
     * Default overflowCallback for actionButton. Being an object that implements the function
     * type, it is a single shared instance.
     */
    object NoOpAction : () -> Unit {
        override fun invoke() {
            // Action does not need to do anything.
        }
    }

    /**
     * Default overflowCallback for buttonContent, so overflow is ignored unless the caller passes
     * a callback.
     */
    object NoOpCallback : () -> Unit {
        override fun invoke() {
            // Does not need to calculate overflow by default.
        }
    }
}
