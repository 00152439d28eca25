/*
 * Turns one form content item into its composable, picking the widget from the item's kind and
 * passing the item's fields through as the widget's options, flags and texts. Each item's boolean
 * flag becomes the widget's error state, and its default message becomes the error text. For the
 * two paired kinds, a FontScaleUtils check on the current context chooses between two layouts. The
 * same item can therefore render differently on devices with different font settings.
 */
package app.ui.form

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.ui.util.FontScaleUtils

@Composable
fun RenderContentItem(item: ContentItem, modifier: Modifier = Modifier) {
    // Because ContentItem is sealed, these four branches cover every kind of item.
    when (item) {

        is ContentItem.TextListItem -> {
            // The title becomes the id prefix, and the bold flag drives the error display, with
            // label as its text.
            ChoiceList(
                options = item.items,
                fontWeight = item.weight,
                showError = item.bold,
                errorText = item.label,
                modifier = modifier,
                idPrefix = item.title
            )
        }

        is ContentItem.ChipListItem -> {
            // The selected flag becomes the error state and the hint its message, while the title
            // prefixes the test tags.
            RadioGroupWithError(
                options = item.items,
                hasError = item.selected,
                errorText = item.hint,
                modifier = modifier,
                testTagPrefix = item.title
            )
        }

        is ContentItem.PairItem -> {
            // LocalContext.current is read during composition, so this check is evaluated again
            // whenever the branch recomposes. When it is true, the field layout is used. Otherwise
            // the PairRows layout draws the same two options.
            if (FontScaleUtils.hasLargeFontScale(LocalContext.current)) {
                FormFieldWithError.Render(
                    firstOption = item.primary,
                    secondOption = item.secondary,
                    enabled = item.enabled,
                    showError = item.checked,
                    errorMessage = item.hint,
                    modifier = modifier
                )
            } else {
                PairRows.PairRowWithError(
                    leftOption = item.primary,
                    rightOption = item.secondary,
                    enabled = item.enabled,
                    showError = item.checked,
                    errorText = item.hint,
                    modifier = modifier
                )
            }
        }

        is ContentItem.DualFieldItem -> {
            // This is the same font-scale switch as for PairItem, but here both layouts also
            // receive the item's label.
            if (FontScaleUtils.hasLargeFontScale(LocalContext.current)) {
                FormField(
                    primary = item.primary,
                    secondary = item.secondary,
                    label = item.label,
                    enabled = item.enabled,
                    hasError = item.checked,
                    errorText = item.supporting,
                    modifier = modifier
                )
            } else {
                // In both layouts, checked drives the error display, and the supporting text is
                // shown as the error message.
                FormFieldPair.Render(
                    firstOption = item.primary,
                    secondOption = item.secondary,
                    label = item.label,
                    enabled = item.enabled,
                    showError = item.checked,
                    errorMessage = item.supporting,
                    modifier = modifier
                )
            }
        }
    }
}
