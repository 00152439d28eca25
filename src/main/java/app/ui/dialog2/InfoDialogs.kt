/*
 * Renders an informational card in Compose with an optional bold title, a selectable main message,
 * optional extra body text and up to two action buttons. A button is shown only when its action is
 * non-null, and both labels default to the same looked-up string. The top-level function builds
 * the layout, and the object forwards every argument to it unchanged.
 */
package app.ui.dialog2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import app.button.LoadingButton
import app.button.TaggedItem
import app.button2.CardStyle
import app.button2.StyledCard
import app.icons.SpacerSizes
import app.strings.StringLookup
import app.ui.theme.AppTheme

@Composable
fun infoDialog(
    title: String? = null,
    text: AnnotatedString,
    body: String? = null,
    primaryLabel: String = StringLookup.get(20918),
    primaryAction: (() -> Unit)? = null,
    secondaryLabel: String = StringLookup.get(20918),
    secondaryAction: (() -> Unit)? = null
) {
    // The card fills the available width, and its content is stacked from the top and aligned to
    // the start edge.
    StyledCard(style = CardStyle.Balanced, modifier = Modifier.fillMaxWidth()) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            if (title != null) {
                Text(
                    text = title,
                    style = AppTheme.typography.title
                        .copy(fontWeight = FontWeight.Bold)
                )
            }

            // This gap is added even when the title is null, so the message always has space above
            // it.
            SpacerSizes.spacer7()
            // Selectable so the message can be copied
            SelectionContainer {

                Text(
                    text = text,
                    style = AppTheme.typography.body
                )
            }
            // The primary button sits between the message and the body text, so the order is
            // message, primary button, body text, secondary button.
            if(primaryAction != null) {
                SpacerSizes.spacer3()
                LoadingButton(TaggedItem(primaryLabel, onClick = primaryAction))
            }
            if (body != null) {
                SpacerSizes.spacer2()
                Text(
                    text = body,
                    style = AppTheme.typography.body
                )
            }

            if(secondaryAction != null) {
                SpacerSizes.spacer3()
                LoadingButton(TaggedItem(secondaryLabel, onClick = secondaryAction))
            }

        }

    }
    // This spacer is placed after the card, outside it, to leave room below for whatever follows.
    SpacerSizes.spacer5()
}

/** Callers reach the functions of this file through [InfoDialogs]. */
object InfoDialogs {
    /**
     * The call is fully qualified with the package so that it reaches the top-level infoDialog
     * rather than resolving to this member and calling itself.
     */
    @Composable
    fun infoDialog(
        title: String? = null,
        text: AnnotatedString,
        body: String? = null,
        primaryLabel: String = StringLookup.get(20918),
        primaryAction: (() -> Unit)? = null,
        secondaryLabel: String = StringLookup.get(20918),
        secondaryAction: (() -> Unit)? = null
    ) = app.ui.dialog2.infoDialog(title = title, text = text, body = body, primaryLabel = primaryLabel, primaryAction = primaryAction, secondaryLabel = secondaryLabel, secondaryAction = secondaryAction)
}
