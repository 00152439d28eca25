/*
 * Lays out one screen section from top to bottom: an optional large currency amount, then two
 * titled content slots with an optional divider between them, then a group of text action buttons.
 * showItemList is the only public entry point. It passes its left and right labels to
 * drawPairedContent, which renders each one through showTitledContent. showItemList picks the
 * vertical gaps between these parts from which optional inputs are present.
 */
package app.model3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import app.button.AlignedTextButton
import app.button.TaggedItem
import app.finance.CurrencyAmount
import app.icons.SpacerSizes
import app.ui.quantity.AmountStyle
import app.ui.quantity.QuantityLabel
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import compose.adaptive.AdaptiveLayouts
import kotlinx.collections.immutable.ImmutableList

/**
 * Shared layout helpers for section layouts.
 */
object SectionLayouts {
    /**
     * Puts primary and secondary into two equal-weight boxes inside an AdaptiveStack. Both boxes
     * are laid out even when their content is null, so an empty side still takes its share of
     * space and its padding. In the first padding set, each box has 24dp on the side facing the
     * other box and 16dp on its outer side.
     */
    @Composable
    private fun drawPairedContent(
        primary: LabeledContent?,
        secondary: LabeledContent?,
        modifier: Modifier = Modifier,
        divider: (@Composable () -> Unit)? = null,
    ) {
        AdaptiveLayouts.AdaptiveStack(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .adaptivePadding(
                        PaddingValues(
                            start = AppDimensions.sizeDp16,
                            top = AppDimensions.sizeDp4,
                            end = AppDimensions.sizeDp24,
                        ),
                        PaddingValues(
                            top = AppDimensions.sizeDp16,
                            bottom = AppDimensions.sizeDp16,
                        ),
                    ),
                contentAlignment = Alignment.Center,
            ) {
                primary?.let {
                    showTitledContent(title = it.label, content = it.content)
                }
            }
            // The divider sits between the two boxes and is skipped when null.
            divider?.invoke()
            Box(
                modifier = Modifier
                    .weight(1f)
                    .adaptivePadding(
                        PaddingValues(
                            start = AppDimensions.sizeDp24,
                            top = AppDimensions.sizeDp4,
                            end = AppDimensions.sizeDp16,
                        ),
                        PaddingValues(top = AppDimensions.sizeDp16),
                    ),
                contentAlignment = Alignment.Center,
            ) {
                secondary?.let {
                    showTitledContent(title = it.label, content = it.content)
                }
            }
        }
    }

    /**
     * Renders an optional amount, paired labeled content and a list of action items.
     */
    @Composable
    fun showItemList(
        actions: ImmutableList<ActionItem>,
        modifier: Modifier = Modifier,
        value: CurrencyAmount? = null,
        leftLabel: LabeledContent? = null,
        rightLabel: LabeledContent? = null,
        separator: (@Composable () -> Unit)? = null,
    ) {
        // This flag is true if any of the side parts is given. It decides both the gap above the
        // side block and the gap above the actions.
        val hasSideContent = leftLabel != null || separator != null || rightLabel != null
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The amount is drawn at the XXL style and only when a value is supplied.
            if (value != null) {
                QuantityLabel.showPlainLabel(
                    amount = CurrencyAmount(value = value.value, currency = value.currency),
                    style = AmountStyle.XXL,
                )
            }
            // The 16dp top padding applies only when an amount sits above the side content.
            // Without an amount, or without side content, no extra gap is added.
            val sideContentModifier = if (value != null && hasSideContent) {
                Modifier.padding(top = AppDimensions.sizeDp16)
            } else {
                Modifier
            }
            // This call runs even when hasSideContent is false. In that case it still lays out two
            // empty padded boxes.
            drawPairedContent(
                primary = leftLabel,
                secondary = rightLabel,
                modifier = sideContentModifier,
                divider = separator,
            )
            // Actions sit 24dp below side content, or 8dp below the amount or top when there is no
            // side content.
            val actionsTopPadding = if (hasSideContent) {
                AppDimensions.sizeDp24
            } else {
                AppDimensions.sizeDp8
            }
            AdaptiveLayouts.AdaptiveStack(
                modifier = Modifier
                    .padding(
                        start = AppDimensions.sizeDp16,
                        top = actionsTopPadding,
                        end = AppDimensions.sizeDp16,
                    ),
            ) {
                // Each ActionItem becomes a TaggedItem built from its title and onClick, and is
                // tagged for tests by its subtitle.
                actions.forEachIndexed { index, item ->
                    val call = TaggedItem(name = item.title, content = item.onClick)
                    // The first button gets a 12dp end padding only when there is more than one
                    // action. The second button gets a 12dp start padding. With two actions this
                    // leaves a 24dp gap between them (12 + 12). A single action gets no horizontal
                    // padding, and a third or later action gets none from either rule.
                    val bottomSpacer = if (index == 0 && actions.size > 1) {
                        AppDimensions.sizeDp12
                    } else {
                        AppDimensions.sizeDp0
                    }
                    AlignedTextButton.ShowTextButton(
                        item = call,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .weight(1f)
                            .padding(
                                PaddingValues(
                                    start = if (index == 1) {
                                        AppDimensions.sizeDp12
                                    } else {
                                        AppDimensions.sizeDp0
                                    },
                                    end = bottomSpacer,
                                ),
                            )
                            .testTag(item.subtitle),
                        textAlign = TextAlign.Start,
                    )
                }
            }
        }
    }

    /**
     * Merges the semantics of its descendants, so the title and the content are read as one
     * accessibility node. The title and its following spacer appear only when the title is
     * non-null. The content is invoked only when it is provided.
     */
    @Composable
    private fun showTitledContent(
        title: String?,
        content: (@Composable () -> Unit)?,
        modifier: Modifier = Modifier,
    ) {
        Column(
            modifier = modifier.semantics(mergeDescendants = true) {},
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            title?.let {
                Text(text = it, style = AppTheme.typography.toTextStyle())
                SpacerSizes.spacer9()
            }
            content?.invoke()
        }
    }
}
