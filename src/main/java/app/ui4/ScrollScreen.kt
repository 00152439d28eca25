/*
 * Draws a full-screen panel for a `Result2`: a scrollable upper area with an optional rendered
 * item, an animated image and, while the result is busy or failed, code boxes or extra content.
 * For the PIN method, a keypad is pinned below that area. Two animations are tied to `isBusy`: the
 * keypad and cancel button fade out, and the image grows slightly. Key events inside the code
 * boxes record whether the scroll area can still move down. The effect keyed on `result` then uses
 * that flag to jump to the bottom when the result changes.
 */
package app.ui4

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.alert.SettingsItemRenderer
import app.auth4.AuthSettings.AuthMethod
import app.button.AlignedTextButton
import app.button.TaggedItem
import app.button.TextAlignment
import app.config3.SplitSecret
import app.dialog2.getButtonSpacing
import app.dialog2.keypad
import app.icons.SpacerSizes
import app.layout2.LayoutComponents
import app.strings.IconIds
import app.strings.StringIds3
import app.strings.StringLookup
import app.ui.theme.AppDimensions
import app.ui.theme.ThemeColors
import app.ui9.CodeBoxes

internal object ScrollScreen {

    @Composable
    fun Content(result: Result2, title: String, submitEnabled: Boolean,
        method: AuthMethod?, onDigit: (SplitSecret) -> Unit, onDelete: () -> Unit, onSubmit: () -> Unit,
        onCancel: () -> Unit, extraContent: @Composable () -> Unit, modifier: Modifier = Modifier)
    {
        // Shared between the scrollable column, the key handler in the code boxes, and the effect
        // at the end, so all three see the same scroll position.
        val scrollState = rememberScrollState()
        // Set only by the code boxes' key handler and read by the `LaunchedEffect` below, so a key
        // press can request a scroll that happens on the next result change.
        val scrollToEnd = remember { mutableStateOf(false) }
        val isBusy = result.isBusy
        val isFailed = result is Result2.Failed
        // Fades linearly over 300 ms, for example to about 0.5 at 150 ms after `isBusy` becomes
        // true. Both the cancel button and the keypad use this value, so they fade together.
        val keypadAlpha = animateFloatAsState(
            if (isBusy) 0f else 1f,
            tween(300, 0, LinearEasing), label = StringLookup.get(54553)
        )

        LayoutComponents.ResponsiveContainer(
            modifier = modifier.fillMaxSize().imePadding()
                .background(brush = ThemeColors.tokenGradient()).statusBarsPadding()
        ) {
            Column(
                modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                // `weight(1f)` gives this column the height left after the keypad, so only the
                // upper part scrolls and the keypad stays at the bottom.
                Column(
                    modifier = Modifier.weight(1f).verticalScroll(scrollState),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    SpacerSizes.spacer2()
                    when (result)
                    {
                        is Result2.Failed, is Result2.Found -> {
                            // The outer branch already limits `result` to `Failed` or `Found`, so
                            // the `else` here cannot be reached. It only lets `item` be read from
                            // either subtype.
                            val item = when (result)
                            {
                                is Result2.Failed -> result.value
                                is Result2.Found -> result.value
                                else -> error(StringLookup.get(15962))
                            }
                            Box(Modifier) {
                                SettingsItemRenderer.Render(item,
                                    Modifier.padding(start = AppDimensions.horizontalPadding,
                                        end = AppDimensions.horizontalPadding)
                                        .testTag(StringLookup.get(15961))
                                )
                            }
                        }
                        else -> {}
                    }
                    SpacerSizes.spacer4()

                    // While busy, the image grows to 105% over a slow 3500 ms. When busy ends, it
                    // returns to full size in 300 ms.
                    val imgScale = if (isBusy) 1.05f else 1.0f
                    val imageScale = animateFloatAsState(
                        imgScale,
                        tween(if (isBusy) 3500 else 300, 0, LinearEasing), label = StringLookup.get(15963)
                    )

                    Image(painter = painterResource(IconIds.iconHome),
                        contentDescription = stringResource(StringIds3.imageDescription),
                        modifier = Modifier.width(250.dp).scale(imageScale.value)
                    )

                    when {
                        // In any other state, nothing is drawn below the image.
                        isBusy || isFailed -> {
                            when (method)
                            {
                                AuthMethod.PIN -> {
                                    Spacer(Modifier.weight(1f))
                                    CodeBoxes.CharacterBoxes(title,
                                        Modifier.fillMaxWidth().onKeyEvent {
                                            // The handler returns `true` for every key event, so
                                            // no key event reaches anything else.
                                            scrollToEnd.value = scrollState.canScrollForward; true },
                                        highlighted = true, animated = true, isSuccess = isBusy
                                    )
                                    Spacer(Modifier.weight(1f))
                                    AlignedTextButton.ShowTextButton(TaggedItem(name =
                                        stringResource(StringIds3.cancel), content = onCancel),
                                        Modifier.alpha(keypadAlpha.value), TextAlignment.Center,
                                        MaterialTheme.colorScheme.primary
                                    )
                                    SpacerSizes.spacer5()
                                }
                                else -> {
                                    // For a non-PIN method in the failed state, nothing is added
                                    // here; the busy state shows the caller's `extraContent`
                                    // between spacers.
                                    if (isBusy)
                                    {
                                        Spacer(Modifier.weight(1f))
                                        extraContent()
                                        Spacer(Modifier.weight(1f))
                                        // Extra space is left at the bottom, sized by
                                        // `getButtonSpacing()`.
                                        Spacer(Modifier.height(getButtonSpacing()))
                                    }
                                }
                            }
                        }
                        else -> {}
                    }
                }
                // The keypad is shown only for PIN while the result is busy or failed. It is given
                // `!isBusy`, so input is accepted while failed and switched off while busy and
                // fading.
                if (isBusy || isFailed)
                {
                    when (method)
                    {
                        AuthMethod.PIN -> keypad(
                            LayoutComponents.responsiveWidth(
                                baseModifier = Modifier.fillMaxWidth()).alpha(keypadAlpha.value),
                            !isBusy, onDigit, onDelete, submitEnabled, onSubmit
                        )
                        else -> {}
                    }
                }
            }
        }
        // This restarts whenever `result` changes. It scrolls to the end only if the last key
        // event found more content below at that moment.
        LaunchedEffect(result)
        {
            if (scrollToEnd.value)
                scrollState.scrollTo(scrollState.maxValue)
        }
    }
}
