/*
 * Draws a radio button beside its label as one selectable row, so a tap anywhere on the row calls
 * the option's click handler. The row starts vertically centered. When the label wraps, a
 * remembered flag flips, and the next composition aligns the row to the top and pads the radio
 * button down toward the first line.
 */
package app.ui.form

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.ui.theme.ThemeColors
import app.ui.util.FontScaleUtils

object RadioButtons {
    @Composable
    fun LabeledRadioButton(
        option: RadioOption.Compact,
        modifier: Modifier = Modifier,
        weight: FontWeight = FontWeight.Bold,
        testTag: String? = null
    ) {
        // Set once the label wraps onto more than one line; switches the row to top alignment.
        var multiline by remember { mutableStateOf(false) }

        // The test tag is added only when it is non-null and non-empty, and it is applied before
        // the selectable modifier.
        var baseModifier = modifier
        if (!testTag.isNullOrEmpty()) {
            baseModifier = baseModifier.testTag(testTag)
        }
        // Selection semantics with the radio role sit on the whole row, and no press indication is
        // drawn.
        baseModifier = baseModifier.selectable(
            selected = option.isSelected,
            interactionSource = MutableInteractionSource(),
            indication = null,
            role = Role.RadioButton,
            onClick = option.onClick
        )

        Row(
            modifier = baseModifier,
            horizontalArrangement = Arrangement.spacedBy(AppDimensions.sizeDp12()),
            verticalAlignment = if (multiline) Alignment.Top else Alignment.CenterVertically
        ) {
            val colors = ThemeColors.radioButtonColors()
            // The click handler is null because the row's selectable modifier already handles
            // taps.
            RadioButton(
                selected = option.isSelected,
                onClick = null,
                modifier = Modifier
                    .padding(
                        top = if (multiline) {
                            // The top offset scales with the current font scale, and it stays zero
                            // while the label fits on one line.
                            FontScaleUtils.extraFontScaleDp(LocalDensity.current, AppDimensions.sizeDp8())
                        } else AppDimensions.sizeDp0()
                    )
                    .alignByBaseline(),
                colors = colors
            )
            Text(
                text = option.label,
                fontWeight = weight,
                style = AppTheme.typography.radioLabel(),
                onTextLayout = { layout ->
                    val becomesMultiline = layout.lineCount > 1
                    if (becomesMultiline != multiline) multiline = becomesMultiline
                }
            )
        }
    }

}
