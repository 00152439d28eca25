package app.ui.form

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.ui.theme.ThemeColors
import app.ui.util.FontScaleUtils

/**
 * Compose implementation of a [RadioOption.Compact].
 */
@Composable
fun RadioOptionRow(
    option: RadioOption.Compact,
    modifier: Modifier = Modifier,
    fontWeight: FontWeight = FontWeight.Bold,
) {
    // The whole row, label included, is one selectable target with the radio button role. With
    // indication set to null a tap shows no ripple, and enabled is fixed to true, so this row
    // never renders a disabled option.
    Row(
        modifier = modifier.selectable(
            selected = option.selected,
            // `interactionSource` is for tracking presses and drags on this component.
            interactionSource = MutableInteractionSource(),
            // `indication` is the ripple
            indication = null,
            // radio button role allows screen readers like TalkBack to determine the semantics
            role = Role.RadioButton,
            onClick = option.onClick,
            enabled = true,
        ),
        horizontalArrangement = Arrangement.spacedBy(AppDimensions.sizeDp12),
        verticalAlignment = Alignment.Top,
    ) {
        // The button takes no click of its own, so it adds no second focus stop next to the row.
        RadioButton(
            selected = option.selected,
            // Row is handling click actions, so null is passed for a11y tree
            onClick = null,
            modifier = Modifier
                .padding(top = FontScaleUtils.extraFontScaleDp(density = LocalDensity.current, AppDimensions.sizeDp8))
                .alignByBaseline(),
            colors = ThemeColors.radioButtonColors(),
        )
        // The label sits beside the button, kept apart by the row's spacing.
        Text(
            text = option.label,
            modifier = Modifier
                .padding(top = AppDimensions.sizeDp2)
                .alignByBaseline(),
            fontWeight = fontWeight,
            style = AppTheme.typography.bodyMedium,
        )
    }
}
