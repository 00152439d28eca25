/*
 * Shows up to two references, each as its name above its value, inside an adaptive stack. ItemPair
 * takes the first two list entries and wraps each in an equally weighted, padded Box. Each Box
 * holds a LabeledColumn, which draws the name and a spacer and then calls showItemValue.
 * showItemValue renders a card kind as a currency amount and a token kind as a bold,
 * locale-formatted percentage. Entries after the second are ignored, and an empty list leaves the
 * stack empty.
 */
package app.ui7

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import app.finance.CurrencyAmount
import app.format3.PercentFormatter
import app.icons.SpacerSizes
import app.locale.LocaleLocalHolder
import app.payment3.Reference
import app.ui.quantity.AmountStyle
import app.ui.quantity.QuantityLabel
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import compose.adaptive.AdaptiveLayouts

@Composable
fun ItemPair(list: List<Reference>, modifier: Modifier = Modifier) {
    AdaptiveLayouts.AdaptiveStack(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            val firstItem = list.getOrNull(0)
            if (firstItem != null) {
                // Both boxes use weight(1f), so when two items are present they share the stack's
                // space equally. Padding is mirrored: this box gets sizeDp16 at its start and
                // sizeDp12 at its end.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .adaptivePadding(
                            PaddingValues(
                                start = AppDimensions.sizeDp16,
                                end = AppDimensions.sizeDp12,
                                top = AppDimensions.sizeDp4
                            ),
                            PaddingValues(
                                top = AppDimensions.sizeDp16,
                                bottom = AppDimensions.sizeDp16
                            )
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    LabeledColumn(
                        label = firstItem.name,
                        content = { firstItem.kind.showItemValue() }
                    )
                }
            }
            val secondItem = list.getOrNull(1)
            if (secondItem != null) {
                // Mirror of the first box: sizeDp12 at the start and sizeDp16 at the end, so the
                // outer and inner edges match on both sides.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .adaptivePadding(
                            PaddingValues(
                                start = AppDimensions.sizeDp12,
                                end = AppDimensions.sizeDp16,
                                top = AppDimensions.sizeDp4
                            ),
                            PaddingValues(
                                top = AppDimensions.sizeDp16,
                                bottom = AppDimensions.sizeDp16,
                            )
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    LabeledColumn(
                        label = secondItem.name,
                        content = { secondItem.kind.showItemValue() }
                    )
                }
            }
        }
    )
}

@Composable
private fun LabeledColumn(
    label: String,
    modifier: Modifier = Modifier,
    content: (@Composable () -> Unit)?
) {
    // With mergeDescendants set, accessibility services treat the label and its value as a single
    // node.
    Column(
        modifier = modifier
            .semantics(mergeDescendants = true) { },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = label,
            style = AppTheme.typography.bodyMedium
        )
        SpacerSizes.spacer9()
        // When content is null, only the label and spacer are drawn; both callers in ItemPair
        // always pass content.
        content?.invoke()
    }
}

@Composable
private fun Reference.Kind.showItemValue() {
    when (this) {
        is Reference.Kind.CardKind -> {
            // The amount is built from the card's currency and value, and
            // height(IntrinsicSize.Min) sizes the label to its minimum intrinsic height.
            QuantityLabel.showSuperscriptLabel(
                modifier = Modifier
                    .height(IntrinsicSize.Min),
                amount = CurrencyAmount(
                    currency = card.currency,
                    value = card.value
                ),
                style = AmountStyle.S,
                negative = enabled
            )
        }

        is Reference.Kind.TokenKind -> {
            // The percentage is formatted with the locale taken from LocaleLocalHolder's current
            // value.
            Text(
                text = PercentFormatter
                    .formatPercentString(token, LocaleLocalHolder.getLocaleLocal().current),
                style = AppTheme.typography.titleSmall,
                fontWeight = FontWeight.Bold
            )
        }
    }

}
