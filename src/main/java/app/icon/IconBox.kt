/*
 * Draws an Icon inside a Box aligned to the top-start corner, with extra bottom padding. An
 * ImageIcon's amount is shown as a large superscript label, and its tinted flag is passed on as
 * the label's negative flag.
 */
package app.icon

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.icon.ListItemView.Icon
import app.ui.quantity.AmountStyle
import app.ui.quantity.QuantityLabel
import app.ui.theme.AppDimensions

object IconBox {

    @Composable
    internal fun showIcon(icon: Icon, modifier: Modifier = Modifier) {
        // The bottom padding is chained after the caller's modifier, so anything the caller set,
        // such as a weight, comes first.
        val mergedModifier = modifier
            .padding(bottom = AppDimensions.sizeDp16)

        Box(modifier = mergedModifier, contentAlignment = Alignment.TopStart) {
            // Icon is sealed with a single subtype, so this one branch covers every case.
            when (icon) {
                is Icon.ImageIcon -> {
                    QuantityLabel.showSuperscriptLabel(
                        amount = icon.image,
                        style = AmountStyle.L,
                        negative = icon.tinted
                    )
                }
            }
        }
    }
}
