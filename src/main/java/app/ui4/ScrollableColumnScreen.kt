/*
 * Lays out a scrollable, horizontally padded column in a fixed order: caller-supplied content at
 * the top, then one icon list per alert, an optional footer row, and one full-width button per
 * chip. Spacers of fixed sizes separate the sections. The [ScrollableColumnScreen] object forwards
 * to the top-level function.
 */
package app.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.button.ActionButton
import app.button.ChipSpec
import app.button.LoadingButton
import app.button.WindowSizeClass
import app.icon.AlertModel
import app.icon.ListItemView
import app.icons.spacer1
import app.icons.spacer2
import app.icons.spacer5
import app.icons.spacer7
import app.ui.theme.sizeDp12
import app.ui.theme.sizeDp4
import app.ui.theme.sizeDp8
import app.ui10.LabelWithIcon as IconLabel
import app.ui10.ItemRow
import kotlinx.collections.immutable.ImmutableList

@Composable
fun ItemList(
    content: @Composable () -> Unit,
    alerts: List<AlertModel>,
    chips: ImmutableList<ChipSpec>,
    modifier: Modifier = Modifier,
    footer: IconLabel? = null
) {
        // The caller's modifier is applied first, then padding, then verticalScroll. Because
        // padding comes before verticalScroll, the 12 dp horizontal inset stays in place while the
        // contents scroll inside it.
        Column(
            modifier =
                modifier
                    .padding(horizontal = sizeDp12, vertical = 0.dp)
                    .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            spacer5()
            content()
            spacer2()
            alerts.forEachIndexed { idx, alert ->
                ListItemView.ListWithIcon(
                    items = alert.items,
                    label = alert.icon,
                    icon = alert.label,
                )
                // A spacer goes only between alerts, not after the last. Three alerts give indices
                // 0, 1 and 2, with spacers after 0 and 1 only. An empty list draws no alerts and
                // no spacers.
                if (idx + 1 != alerts.size) {
                    spacer7()
                }
            }
            if (footer != null) {
                // The footer brings its own leading spacer7, so it is set off from the last alert
                // the same way alerts are set off from each other.
                spacer7()
                ItemRow(footer)
            }
            spacer2()
            chips.forEach { chip ->
                val chipModifier = chip.label.toModifier()
                    .padding(start = sizeDp4, top = sizeDp8, end = sizeDp4)
                // Only ChipVariant.Primary becomes an ActionButton; every other variant falls
                // through to LoadingButton, both at LargeFullWidth.
                when (chip.variant) {
                    ChipSpec.ChipVariant.Primary -> ActionButton(
                        item = chip.label,
                        modifier = chipModifier,
                        size = WindowSizeClass.LargeFullWidth
                    )
                    else -> LoadingButton(
                        item = chip.label,
                        modifier = chipModifier,
                        size = WindowSizeClass.LargeFullWidth
                    )
                }
            }
            spacer1()
        }
}

/** Callers reach the functions of this file through [ScrollableColumnScreen]. */
object ScrollableColumnScreen {
    /**
     * Forwards every argument unchanged; the qualified name keeps the call from resolving to this
     * member itself.
     */
    @Composable
    fun ItemList(
        content: @Composable () -> Unit,
        alerts: List<AlertModel>,
        chips: ImmutableList<ChipSpec>,
        modifier: Modifier = Modifier,
        footer: IconLabel? = null
    ) = app.ui4.ItemList(content = content, alerts = alerts, chips = chips, modifier = modifier, footer = footer)
}
