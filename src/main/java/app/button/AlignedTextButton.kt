/*
 * Draws a TaggedItem as a square-cornered text button whose label is reshaped for the requested
 * TextAlignment, and whose press clears focus and then runs the item's content through a
 * Throttler. ShowTextButton chooses a clickable or dimmed modifier from the item's state, and it
 * reports overflowing or wrapped text through onClick. The AlignedTextButton object forwards to
 * that top-level function, and its invoke overloads fill in the alignment and color.
 */
package app.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.strings.StringLookup
import app.ui.theme.AppDimensions
import app.ui.util.Throttler

/**
 * The Throttler is remembered without keys, so it keeps the interval from the first composition
 * and ignores later changes to interval.
 */
@Composable
fun ShowTextButton(
    item: TaggedItem,
    modifier: Modifier = Modifier,
    alignment: TextAlignment = TextAlignment.Left,
    color: Color = MaterialTheme.colorScheme.onSurface,
    interval: Int = Throttler.defaultInterval(),
    textAlign: TextAlign = TextAlign.Center,
    onClick: () -> Unit = {},
    label: String? = null
) = remember { Throttler(interval) }.let { throttler ->
    val focusManager = LocalFocusManager.current
    val topText = item.name
    val pad: PaddingValues =
        PaddingValues(horizontal = 0.dp, vertical = AppDimensions.sizeDp12)
    val corners: RoundedCornerShape = RoundedCornerShape(0.dp)
    // The Text below passes its own color, which overrides this contentColor for the label.
    val colors: ButtonColors =
        ButtonDefaults.textButtonColors(
            contentColor = MaterialTheme.colorScheme.background,
            disabledContentColor = contentColorFor(MaterialTheme.colorScheme.surface)
        )
    // This onClick and the clickable below run the same block through one shared throttler.
    TextButton(onClick = {
        throttler.runThrottled {
            focusManager.clearFocus()
            item.content()
        }
    }, modifier = (when {
        // Only an ENABLED item gets the clickable and its accessibility label. Any other state
        // draws at 40% opacity with enabled false, so neither handler runs.
        item.state == ItemState.ENABLED -> modifier.clickable(
            onClickLabel = label,
            onClick = {
                throttler.runThrottled {
                    focusManager.clearFocus()
                    item.content()
                }
            }
        )

        else -> modifier.alpha(.4f)
    }).testTag(item.tag ?: StringLookup.lookup(43250)),
        enabled = item.state == ItemState.ENABLED,
        shape = corners,
        colors = colors,
        contentPadding = pad,
        content = {
            val prefix = StringLookup.lookup(13821)
            fun postFix() = StringLookup.lookup(13822)
            val modifyText = when (alignment) {
                // Right keeps text that already ends with prefix. Otherwise it appends lookup
                // entry 13823, which is a different entry from prefix.
                TextAlignment.Right -> if (topText.endsWith(prefix)) topText else "$topText${
                    StringLookup.lookup(13823)

                }"
                // Left puts postFix() in front unless the text already starts with prefix. Other
                // alignments strip postFix() and then prefix from the start, and prefix from the
                // end, so postFix()+prefix+"Go"+prefix becomes "Go".
                TextAlignment.Left -> if (topText.startsWith(prefix)) topText else (postFix() + topText)
                else -> topText.removePrefix(postFix()).removePrefix(prefix).removeSuffix(prefix)
            }
            val semanticsModifier = Modifier
                .semantics(mergeDescendants = false) {
                    // Semantics use the raw topText, not modifyText, with marker trimmed from both
                    // ends and leading spaces removed. For example, marker+" Save"+marker becomes
                    // "Save".
                    val marker = StringLookup.lookup(6938)
                    text = AnnotatedString(
                        topText.removePrefix(marker).removeSuffix(marker).trimStart()
                    )
                }.weight(1f, false)

            Text(
                text = modifyText,
                modifier = semanticsModifier,
                color = color,
                textAlign = textAlign,
                // Reports when the text doesn't fit on a single line
                onTextLayout = {
                    if (it.hasVisualOverflow || it.lineCount > 1) {
                        // This is a layout report, not the press handler: it may fire on any
                        // layout that overflows or wraps, and it never runs item.content().
                        onClick()
                    }
                }
            )
        }
    )
}

/** Callers reach the functions of this file through [AlignedTextButton]. */
object AlignedTextButton {
    /**
     * The package qualifier is required, because an unqualified ShowTextButton here would resolve
     * to this member and call itself.
     */
    @Composable
    fun ShowTextButton(
        item: TaggedItem,
        modifier: Modifier = Modifier,
        alignment: TextAlignment = TextAlignment.Left,
        color: Color = MaterialTheme.colorScheme.onSurface,
        interval: Int = Throttler.defaultInterval(),
        textAlign: TextAlign = TextAlign.Center,
        onClick: () -> Unit = {},
        label: String? = null
    ) = app.button.ShowTextButton(item = item, modifier = modifier, alignment = alignment, color = color, interval = interval, textAlign = textAlign, onClick = onClick, label = label)

    /** [ShowTextButton] for the item, with the text aligned as [textAlignment] says. */
    @Composable
    operator fun invoke(
        taggedItem: TaggedItem,
        modifier: Modifier = Modifier,
        textAlignment: TextAlignment = TextAlignment.Left,
    ) = app.button.ShowTextButton(item = taggedItem, modifier = modifier, alignment = textAlignment)

    /** [ShowTextButton] for [button], aligned as [textAlign] says and drawn in [textColor]. */
    @Composable
    operator fun invoke(
        button: TaggedItem,
        textAlign: TextAlignment,
        textColor: Color,
        modifier: Modifier = Modifier,
    ) = app.button.ShowTextButton(item = button, modifier = modifier, alignment = textAlign, color = textColor)
}
