/*
 * Builds a Material 3 alert dialog from plain strings and TaggedItem buttons. The
 * AlertDialogContent in the object does all the work. The top-level AlertDialogContent passes
 * every argument on to it, and Dialog calls that, handing onDismissRequest over as onDismiss and
 * leaving out testTag and dismissButton, so its dialogs always have one button. Button labels are
 * drawn in upper case, while their semantics keep the name as given.
 */
package app.dialog2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.semantics.setText
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.button.TaggedItem
import app.flow9.nullIfEmpty
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.ui.theme.ThemeColors
import app.strings.bk_2
import java.util.Locale

/**
 * Holds the one implementation that both top-level wrappers below route to.
 */
object AlertDialogs {

    /**
     * Button clicks run only the item's content lambda and never call onDismiss, so a caller that
     * wants the dialog to close must do that inside the content. onDismiss fires only for dismiss
     * requests from outside the buttons.
     */
    @Composable
    fun AlertDialogContent(
        onDismiss: () -> Unit,
        title: String? = null,
        text: String? = null,
        testTag: String? = null,
        confirmButton: TaggedItem,
        dismissButton: TaggedItem? = null,
    ) {
        // Any slot given null here is left out of the layout, which is how the optional dismiss
        // button, title and text disappear.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(
                    onClick = confirmButton.content,
                    modifier = Modifier.testTag(confirmButton.testTag ?: bk_2.a(52545)),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = MaterialTheme.colorScheme.onPrimary,
                        disabledContainerColor = MaterialTheme.colorScheme.primary,
                        disabledContentColor = contentColorFor(MaterialTheme.colorScheme.primary),
                    )
                ) {
                    // Locale.ROOT keeps the upper-casing the same on every device locale. The
                    // semantics text puts back the original name, so a label "Ok" is shown as "OK"
                    // but is reported to accessibility services and semantics-based test lookups
                    // as "Ok". An item's own testTag takes priority, and the bk_2.a value is used
                    // only when that tag is null.
                    Text(
                        confirmButton.name.uppercase(Locale.ROOT),
                        modifier = Modifier.semantics { this.text = AnnotatedString(confirmButton.name) },
                        color = ThemeColors.dialogButtonText,
                    )
                }
            },
            modifier = if (testTag != null) Modifier.testTag(testTag) else Modifier,
            dismissButton = if (dismissButton != null) ({
                // This mirrors the confirm button but has its own fallback tag. It is built only
                // when dismissButton is non-null.
                TextButton(
                    onClick = dismissButton.content,
                    modifier = Modifier.testTag(dismissButton.testTag ?: bk_2.a(52536)),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = MaterialTheme.colorScheme.onPrimary,
                        disabledContainerColor = MaterialTheme.colorScheme.primary,
                        disabledContentColor = contentColorFor(MaterialTheme.colorScheme.primary),
                    )
                ) {
                    // Upper-casing and semantics work as for the confirm label, so the dismiss
                    // name is also reported in its original casing.
                    Text(
                        dismissButton.name.uppercase(Locale.ROOT),
                        modifier = Modifier.semantics { this.text = AnnotatedString(dismissButton.name) },
                        color = ThemeColors.dialogButtonText,
                    )
                }
            }) else null,
            title =
                if (title != null && title.nullIfEmpty() != null)
                    ({
                        // The title slot is kept only when the string is non-null and nullIfEmpty
                        // returns non-null for it. heading() marks the title for accessibility
                        // heading navigation, padding(0.dp) adds no space, and the color is black
                        // whatever the theme.
                        Text(
                            title,
                            modifier = Modifier.padding(0.dp).semantics { heading() },
                            color = Color.Black,
                            fontSize = AppTheme.typography.headingStyle().fontSize,
                            fontWeight = AppTheme.typography.headingStyle().fontWeight
                        )
                    })
                else null,
            text =
                if (text != null && text.nullIfEmpty() != null)
                    ({
                        // The body takes only its font size from bodyStyle, not its weight, and
                        // the same null and nullIfEmpty check decides whether it appears.
                        Text(
                            text,
                            modifier = Modifier.padding(0.dp),
                            color = Color.Black,
                            fontSize = AppTheme.typography.bodyStyle().fontSize,
                        )
                    })
                else null,
            tonalElevation = AppDimensions.dialogElevation
        )
    }
}

/** [AlertDialogs.AlertDialogContent], for callers that import it from this package. */
@Composable
fun AlertDialogContent(
    onDismiss: () -> Unit,
    title: String? = null,
    text: String? = null,
    testTag: String? = null,
    confirmButton: TaggedItem,
    dismissButton: TaggedItem? = null,
) = AlertDialogs.AlertDialogContent(
    onDismiss = onDismiss,
    title = title,
    text = text,
    testTag = testTag,
    confirmButton = confirmButton,
    dismissButton = dismissButton,
)

/** [AlertDialogContent], with the dismissal under the name that the permission screen uses. */
@Composable
fun Dialog(
    onDismissRequest: () -> Unit,
    text: String? = null,
    confirmButton: TaggedItem,
    title: String? = null,
) = AlertDialogContent(onDismiss = onDismissRequest, title = title, text = text, confirmButton = confirmButton)
