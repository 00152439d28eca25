/*
 * Draws a Material 3 switch with fixed theme colors for every checked and enabled state, showing
 * ComposableSingletons.checkIcon inside the thumb only while checked. The member of SwitchSamples
 * forwards every argument unchanged to the top-level drawSwitch, so both names draw the same
 * switch.
 */
package app.ui.preview2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.theme.ThemeColors.onPrimaryAlpha30
import app.ui.theme.ThemeColors.onPrimaryAlpha50
import app.ui.theme.ThemeColors.onPrimaryAlpha70

/**
 * The caller owns the state: the switch shows checked as given and only reports taps through
 * onCheckedChange, so it stays put until the caller passes a new value.
 */
@Composable
fun drawSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // The unchecked track is transparent, leaving only the border and thumb in onPrimaryAlpha70;
    // when disabled, these turn onPrimaryAlpha30, except the checked thumb, which keeps
    // onSecondary.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        thumbContent = if (checked) ComposableSingletons.checkIcon else null,
        enabled = enabled,
        colors = SwitchDefaults.colors(
            checkedThumbColor = MaterialTheme.colorScheme.onSecondary,
            checkedTrackColor = MaterialTheme.colorScheme.primary,
            checkedBorderColor = MaterialTheme.colorScheme.primary,
            checkedIconColor = MaterialTheme.colorScheme.secondary,
            uncheckedThumbColor = onPrimaryAlpha70,
            uncheckedTrackColor = Color.Transparent,
            uncheckedBorderColor = onPrimaryAlpha70,
            uncheckedIconColor = onPrimaryAlpha50,
            disabledCheckedThumbColor = MaterialTheme.colorScheme.onSecondary,
            disabledCheckedTrackColor = onPrimaryAlpha30,
            disabledCheckedBorderColor = Color.Transparent,
            disabledCheckedIconColor = onPrimaryAlpha30,
            disabledUncheckedThumbColor = onPrimaryAlpha30,
            disabledUncheckedTrackColor = Color.Transparent,
            disabledUncheckedBorderColor = onPrimaryAlpha30,
            disabledUncheckedIconColor = onPrimaryAlpha50,
        )
    )
}

/** Callers reach the functions of this file through [SwitchSamples]. */
object SwitchSamples {
    /**
     * The full package path is needed because inside this object the bare name drawSwitch would
     * resolve to this member and call itself.
     */
    @Composable
    fun drawSwitch(
        checked: Boolean,
        onCheckedChange: ((Boolean) -> Unit)?,
        modifier: Modifier = Modifier,
        enabled: Boolean = true
    ) = app.ui.preview2.drawSwitch(checked = checked, onCheckedChange = onCheckedChange, modifier = modifier, enabled = enabled)
}
