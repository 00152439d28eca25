/*
 * Draws a tappable, read-only input field made of a small line of placeholder text, the current
 * value or a label beneath it, an optional trailing icon, a hand-drawn underline and an error
 * message. The single composable takes all state as parameters and keeps only a remembered
 * FocusRequester, so the caller owns the value and the error state. A tap first moves focus to the
 * field and then hands control to the caller through onClick. The isError and enabled flags,
 * together with whether the value and label are empty, pick the text styles and colors in two
 * separate when blocks.
 */
package app.inputfield

import app.action.LabelItem
import app.icons.SpacerSizes
import strings.StringDecoder
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.ui.theme.ThemeColors
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp

/**
 * Namespace object whose only public member is the composable below; it also holds the shared
 * default text-layout callback.
 */
object LabeledErrorField {

    @Composable
    fun LabeledErrorContent(
        value: AnnotatedString,
        label: String,
        placeholder: String,
        errorMessage: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        icon: LabelItem? = null,
        isError: Boolean = false,
        showUnderline: Boolean = true,
        testTag: String? = null,
        onClickLabel: String? = null,
        onTextLayout: (TextLayoutResult) -> Unit = NoOpTextLayoutCallback
    ) {
        // remember keeps the same FocusRequester across recompositions, so the requester that the
        // click handler uses is the one attached to the Box by focusRequester.
        val focusRequester = remember { FocusRequester() }

        // In error state the underline uses the alpha-30 surface variant color; otherwise it uses
        // the alpha-50 onPrimary color.
        val underlineColor = if (isError) {
            ThemeColors.surfaceVariantAlpha30
        } else {
            ThemeColors.onPrimaryAlpha50
        }

        // mergeDescendants makes the whole field, error text included, one accessibility node;
        // when isError is true the node becomes a polite live region, so screen readers announce
        // its changes without interrupting.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.semantics(mergeDescendants = true) {
                if (isError) {
                    liveRegion = LiveRegionMode.Polite
                }
            }
        ) {
            // The caller's modifier goes on this inner Box, not on the outer Column, so the
            // caller's sizing and tags apply to the clickable area while the error text stays
            // outside it. Clicks need both enabled and showUnderline, but focus needs only
            // enabled, so with showUnderline false an enabled field can take focus yet ignores
            // taps.
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .clickable(
                        role = Role.Button,
                        enabled = enabled && showUnderline,
                        onClickLabel = onClickLabel
                    ) {
                        // Focus is requested before onClick runs, so the field already holds focus
                        // when the caller's action starts.
                        focusRequester.requestFocus()
                        onClick()
                    }
                    .focusRequester(focusRequester)
                    .focusable(enabled = enabled)
                    .drawWithContent {
                        // The underline sits below the field's bounds, offset by the top padding
                        val strokeWidth = 1.dp.value * density
                        // Both sizes are turned from dp into pixels by multiplying by density; for
                        // example, at density 2 with a 100 px tall box, strokeWidth is 2 px,
                        // topPadding is 16 px and baseOffset is 118 px, which puts the line below
                        // the box's bottom edge.
                        val topPadding = AppDimensions.sizeDp8.value * density
                        val baseOffset = size.height + topPadding + strokeWidth
                        // Content is drawn first, so the underline is painted over it.
                        drawContent()
                        if (showUnderline) {
                            drawLine(
                                color = underlineColor,
                                start = Offset(0f, baseOffset),
                                end = Offset(size.width, baseOffset),
                                strokeWidth = strokeWidth
                            )
                        }
                    },
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // weight(1f) gives the text column the row width left over after the icon; its
                    // 8 dp top padding uses the same constant as topPadding in the underline math.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = AppDimensions.sizeDp16, top = AppDimensions.sizeDp8)
                    ) {
                        // This block always renders the placeholder, and only the style changes.
                        // The checks run in order: with both value and label empty it is large and
                        // dimmed and is the only text; otherwise error comes before disabled, so a
                        // disabled field in error still shows the error color.
                        when {
                            value.isEmpty() && label.isEmpty() -> {
                                Text(
                                    text = placeholder,
                                    style = AppTheme.typography.bodyLarge()
                                        .copy(color = ThemeColors.onPrimaryAlpha50),
                                    onTextLayout = onTextLayout
                                )
                            }

                            isError -> {
                                Text(
                                    text = placeholder,
                                    style = AppTheme.typography.bodySmall()
                                        .copy(color = MaterialTheme.colorScheme.error),
                                    onTextLayout = onTextLayout
                                )
                            }

                            !enabled -> {
                                Text(
                                    text = placeholder,
                                    style = AppTheme.typography.bodySmall()
                                        .copy(color = ThemeColors.onPrimaryAlpha50),
                                    onTextLayout = onTextLayout
                                )
                            }

                            else -> {
                                Text(
                                    text = placeholder,
                                    style = AppTheme.typography.bodySmall(),
                                    onTextLayout = onTextLayout
                                )
                            }
                        }
                        when {
                            // Shows the label only while the value is empty, and otherwise shows
                            // the value, dimmed when disabled; when value and label are both empty
                            // this block renders nothing.
                            value.isEmpty() && label.isNotEmpty() -> {
                                Text(
                                    text = label,
                                    modifier = Modifier.testTag("$testTag${StringDecoder.decode(47854)}"),
                                    style = AppTheme.typography.bodyLarge()
                                        .copy(color = ThemeColors.onPrimaryAlpha50),
                                )
                            }

                            value.isNotEmpty() && !enabled -> {
                                Text(
                                    text = value,
                                    style = AppTheme.typography.bodyLarge()
                                        .copy(color = ThemeColors.onPrimaryAlpha50),
                                )
                            }

                            value.isNotEmpty() -> {
                                Text(
                                    text = value,
                                    style = AppTheme.typography.bodyLarge()
                                )
                            }
                        }
                    }
                    // The icon is placed only when one is given; align(CenterVertically) overrides
                    // the Row's Top alignment for this box alone.
                    icon?.let {
                        Box(
                            contentAlignment = Alignment.TopStart,
                            modifier = Modifier
                                .padding(
                                    start = AppDimensions.sizeDp8,
                                    top = AppDimensions.sizeDp12,
                                    end = AppDimensions.sizeDp12
                                )
                                .align(alignment = Alignment.CenterVertically),
                        ) {
                            // Providing LocalContentColor tints the Icon with the secondary color,
                            // at half alpha when the field is disabled.
                            CompositionLocalProvider(
                                LocalContentColor provides MaterialTheme.colorScheme.secondary.copy(
                                    alpha = if (enabled) 1f else 0.5f
                                ),
                            ) {
                                // painterResource needs icon.key to be a drawable resource id;
                                // icon.title becomes the icon's spoken description and is merged
                                // into the field's accessibility node above.
                                Icon(
                                    modifier = icon.modifier,
                                    painter = painterResource(icon.key),
                                    contentDescription = icon.title
                                )
                            }
                        }
                    }
                }
            }

            // The spacer is placed in both states; only the error text below depends on isError.
            SpacerSizes.spacer7()
            if (isError) {
                // The error message appears only in error state, in the error color, with the same
                // 16 dp start inset as the text column above.
                Text(
                    text = errorMessage,
                    color = MaterialTheme.colorScheme.error,
                    style = AppTheme.typography.bodySmall(),
                    modifier = Modifier.padding(
                        start = AppDimensions.sizeDp16,
                        top = AppDimensions.sizeDp4
                    )
                )
            }
        }
    }

    /**
     * A single object serves as the default callback and ignores the layout result, so every call
     * that omits onTextLayout passes the same instance instead of a new lambda.
     */
    private object NoOpTextLayoutCallback : (TextLayoutResult) -> Unit {
        override fun invoke(p1: TextLayoutResult) {}
    }
}
