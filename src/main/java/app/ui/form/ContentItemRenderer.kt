/*
 * Maps each ContentItem subclass to its composable, passing the item's fields and the caller's
 * modifier straight through. The two radio-pair kinds choose a layout during composition by asking
 * FontScaleUtils.hasLargeFontScale about LocalContext.current. A large scale gets one component,
 * otherwise a row-based pair. Reading LocalContext means the check must stay inside a @Composable
 * scope, and it is repeated on every recomposition.
 */
package app.ui.form

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.ui.util.FontScaleUtils

@Composable
fun RenderContentItem(item: ContentItem, modifier: Modifier = Modifier) {
    // Every subclass has its own branch and none falls through, so each one renders exactly one
    // composable with the same modifier.
    when (item) {

        is ContentItem.TextListItem -> {
            ChoiceList(
                items = item.items,
                weight = item.weight,
                bold = item.bold,
                label = item.label,
                modifier = modifier,
                title = item.title
            )
        }

        is ContentItem.ChipListItem -> {
            // The whole string list becomes options, while selected is a single Boolean handed
            // over as selectedOption, not an index.
            RadioGroupWithError(
                options = item.items,
                selectedOption = item.selected,
                supportingText = item.hint,
                modifier = modifier,
                title = item.title
            )
        }

        is ContentItem.PairItem -> {
            // Both branches receive identical arguments, so FormFieldWithError.Render and
            // PairRows.PairRowWithError must keep matching parameter lists for the font-scale
            // switch to stay a pure layout choice.
            if (FontScaleUtils.hasLargeFontScale(LocalContext.current)) {
                FormFieldWithError.Render(
                    primary = item.primary,
                    secondary = item.secondary,
                    enabled = item.enabled,
                    hasError = item.checked,
                    errorText = item.hint,
                    modifier = modifier
                )
            } else {
                PairRows.PairRowWithError(
                    primary = item.primary,
                    secondary = item.secondary,
                    enabled = item.enabled,
                    hasError = item.checked,
                    errorText = item.hint,
                    modifier = modifier
                )
            }
        }

        is ContentItem.DualFieldItem -> {
            // Same split as PairItem, but the large-scale path is FormField from this package, and
            // both paths also take label, with supporting as errorText.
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
                FormFieldPair.Render(
                    primary = item.primary,
                    secondary = item.secondary,
                    label = item.label,
                    enabled = item.enabled,
                    hasError = item.checked,
                    errorText = item.supporting,
                    modifier = modifier
                )
            }
        }
    }
}
