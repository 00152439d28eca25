/*
 * Draws one section as a vertical stack with an optional header, the section's items, and an
 * optional footer. The items column is held in a composable lambda. That way the same content is
 * either wrapped in a wide styled card when hasAction is true, or emitted directly. The object
 * below only forwards to the top-level function.
 */
package app.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import app.button2.CardStyle
import app.button2.StyledCard
import app.icons.SpacerSizes
import app.list2.UiState
import app.list2.showChoice
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.ui.theme.ThemeColors

@Composable
fun Section(
    section: SectionModel, modifier: Modifier = Modifier
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When header is null no heading is drawn. Otherwise the heading is marked as a semantic
        // heading for accessibility navigation.
        section.header?.let {
            Text(
                text = it, style = AppTheme.typography.titleStyle, color = MaterialTheme.colorScheme.onPrimary,
                modifier = Modifier
                    .padding(horizontal = AppDimensions.sizeDp4, vertical = AppDimensions.sizeDp16)
                    .semantics { heading() }
            )
        }

        // This is computed once for all items, so every divider in the section gets the same start
        // inset. The inset is 48dp if any item's isEnabled() returns true, otherwise 0.
        val anyIcon = section.items.any {it.isEnabled()}

        val inner = @Composable {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                section.items.forEachIndexed { index, item ->
                    showChoice(item)
                    // Dividers and spacers appear only between items, never after the last one. A
                    // section with one item gets neither.
                    if (index != section.items.size - 1) {
                        if(section.showDividers) HorizontalDivider(
                            modifier = Modifier.padding(
                                start = if (anyIcon) AppDimensions.sizeDp48 else AppDimensions.sizeDp0
                            ),
                            color = ThemeColors.backgroundColor
                        )
                        // The spacer after a Failure item is added even when showDividers is
                        // false.
                        if (item is UiState.Failure) SpacerSizes.spacer5()
                    }
                }
            }
        }

        if (section.hasAction) {
            StyledCard(style = CardStyle.Wide) {
                inner()
            }
        } else {
            inner()
        }

        section.footer?.let {
            Text(
                text = it, style = AppTheme.typography.bodyStyle, color = MaterialTheme.colorScheme.onPrimary,
                modifier = Modifier.padding(start = AppDimensions.sizeDp4, end = AppDimensions.sizeDp4, top = AppDimensions.sizeDp8)
            )
        }
    }
}

/** Callers reach the functions of this file through [SectionView]. */
object SectionView {
    /**
     * The fully qualified name is needed here because a bare Section inside this object would
     * resolve to this member and call itself.
     */
    @Composable
    fun Section(data: SectionModel, modifier: Modifier = Modifier) = app.section.Section(data, modifier)
}
