package app.ui.textblock

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.semantics.text
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setText
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import app.icons.spacer2
import app.text.html.HtmlConverter
import app.ui.summary.showJoinedText
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import kotlinx.collections.immutable.ImmutableList

/**
 * Each section is drawn only when non-null. Content descriptions default to their visible text, so
 * an explicit null leaves the visible text as what is read.
 */
@Composable
fun TextBlock(
    modifier: Modifier = Modifier,
    title: String? = null,
    titleContentDescription: String? = title,
    subtitle: String? = null,
    subtitleContentDescription: String? = subtitle,
    items: ImmutableList<JoinedString>? = null,
    centered: Boolean = false,
    mergeDescendants: Boolean = false
) {
    // With mergeDescendants true, screen readers treat the whole block as one node; the properties
    // block adds nothing of its own.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants, EmptySemanticsBlock),
        horizontalAlignment = if (centered) Alignment.CenterHorizontally else Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        if (title != null) {
            Text(
                text = title,
                modifier = Modifier.semantics(mergeDescendants = false) {
                    // The description replaces what accessibility services read for the title; the
                    // visible text is unchanged.
                    if (titleContentDescription != null)
                        text = AnnotatedString(titleContentDescription)
                },
                textAlign = if (centered) TextAlign.Center else TextAlign.Start,
                style = AppTheme.typography.titleStyle,
            )
        }

        // Spacer only between two present sections
        if (title != null && subtitle != null) spacer2()

        if (subtitle != null) {
            Text(
                text = subtitle,
                modifier = Modifier.semantics(mergeDescendants = false) {
                    // Same override for the subtitle, skipped when its description is null.
                    if (subtitleContentDescription != null)
                        text = AnnotatedString(subtitleContentDescription)
                },
                textAlign = if (centered) TextAlign.Center else TextAlign.Start,
                style = AppTheme.typography.bodyStyle,
            )
        }

        // Spacer only between the texts and the items when both are present
        if ((subtitle != null || title != null) && items != null) spacer2()

        items?.let {
            showJoinedText(it)
        }
    }
}

/**
 * A block of one body text. With [isHtml] the text is read as HTML markup; with
 * [useHeightPadding] the block keeps a 16dp gap above and below. [previewOff] is the flag the
 * consent screen passes (true); nothing in the tree says what it changes, so the block reads it
 * for nothing.
 */
@Composable
fun TextBlock(
    text: String,
    modifier: Modifier = Modifier,
    isHtml: Boolean = false,
    useHeightPadding: Boolean = false,
    @Suppress("UNUSED_PARAMETER") previewOff: Boolean = false,
) {
    Text(
        text = if (isHtml) HtmlConverter.htmlToAnnotated(text) else AnnotatedString(text),
        modifier = modifier
            .fillMaxWidth()
            .then(if (useHeightPadding) Modifier.padding(vertical = AppDimensions.sizeDp16) else Modifier),
        style = AppTheme.typography.bodyStyle,
    )
}

/** One entry of a text block's joined list (showJoinedText). */
typealias JoinedString = String
