/*
 * Renders a vertical list of full-width, selectable white rows, one per option, each with a radio
 * button and its label. An optional error message follows the rows. Selection state and click
 * handling come entirely from each RadioOption.Standard, and the composable keeps no state of its
 * own. The caller must supply options with updated isSelected values for a new choice to show.
 */
package app.ui.form

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.ui.theme.ThemeColors
import app.ui.util.FontScaleUtils

@Composable
fun RadioGroupWithError(
    options: List<RadioOption.Standard>,
    hasError: Boolean,
    errorText: String,
    modifier: Modifier = Modifier,
    testTagPrefix: String? = null
) {
    // The bottom padding is applied after the caller's modifier, so it sits inside any size or
    // padding the caller sets.
    Column(modifier=modifier.padding(bottom = AppDimensions.sizeDp8)){
        // Rows follow list order, and an empty list renders only the optional error text. Each
        // row's test tag is the prefix joined with its index, so prefix "opt_" and index 2 give
        // "opt_2".
        options.forEachIndexed{ index, item ->
            Row(
                modifier=Modifier
                    .padding(top = AppDimensions.sizeDp8)
                    .fillMaxWidth()
                    .background(Color.White,RoundedCornerShape(AppDimensions.sizeDp6))
                    .selectable(
                        selected = item.isSelected,
                        interactionSource = MutableInteractionSource(),
                        indication = null,
                        role = Role.RadioButton,
                        onClick = item.onClick
                    )
                    .testTag(testTagPrefix+index)
            ){
                // The button's onClick is null, so it is not its own click target. A tap anywhere
                // on the row goes through the row's selectable modifier, which also carries the
                // RadioButton role. The indication is null, so no ripple is drawn.
                RadioButton(
                    selected = item.isSelected,
                    onClick = null,
                    colors = ThemeColors.radioButtonColors(),
                    modifier = Modifier.padding(
                        start = AppDimensions.sizeDp12,
                        top = AppDimensions.sizeDp12 + FontScaleUtils.scaledDp(LocalDensity.current, AppDimensions.sizeDp8),
                        bottom = AppDimensions.sizeDp12
                    )
                )
                // The label fills the rest of the row. Its top padding adds sizeDp2 to the
                // sizeDp12 used on its other sides.
                Text(
                    text=item.label,
                    modifier=Modifier.fillMaxWidth().padding(start = AppDimensions.sizeDp12, top = AppDimensions.sizeDp12+AppDimensions.sizeDp2, end = AppDimensions.sizeDp12, bottom = AppDimensions.sizeDp12),
                    style=AppTheme.typography.bodyMedium
                )
            }
        }
        // The error message does not change how the option rows look; they keep their white
        // background when hasError is true.
        if(hasError){
            Text(
                text=errorText,
                // Hidden from accessibility services
                modifier=Modifier.padding(top= AppDimensions.sizeDp12).clearAndSetSemantics {},
                color=MaterialTheme.colorScheme.error,
                style=AppTheme.typography.bodySmall
            )
        }
    }
}
