/*
 * Draws a grid of twelve keys in three columns with Compose. keypad builds a fixed list of
 * DialogAction entries and splits it into rows of three. itemContent then picks how each entry is
 * drawn: a text key wraps its text in SplitSecret and passes it to onKeyClick, a ButtonAction key
 * runs its own callback, and DismissAction leaves a blank cell. Every key gets an equal share of
 * the row width and a height from getButtonHeight, which follows the system font scale.
 */
package app.dialog2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.config3.SplitSecret
import app.dialog2.DialogAction.ButtonAction
import app.dialog2.DialogAction.DismissAction
import app.dialog2.DialogAction.TextAction
import app.strings.DrawableIds
import app.strings.StringIds3
import app.strings.StringLookup
import app.ui.theme.AppTheme
import app.ui.theme.ThemeColors
import app.ui.util.withLabel

/**
 * Draws a text key. The click hands the key's own text, wrapped in SplitSecret, to onClick. When
 * onClick is null the button stays enabled but a click does nothing.
 */
@Composable
private fun textKeyContent(
    onClick: ((SplitSecret) -> Unit)?,
    action: TextAction,
    enabled: Boolean,
    color: Color,
    modifier: Modifier,
) {
    // The label is a looked-up prefix joined to the key text, so each text key gets its own label.
    val buttonModifier = modifier.padding(0.dp).withLabel(StringLookup.lookup(33885) + action.text)
    // Zero content padding, together with the zero padding on the modifier, lets the text use the
    // whole weighted cell.
    TextButton(
        onClick = { onClick?.invoke(SplitSecret(action.text)) },
        modifier = buttonModifier,
        enabled = enabled,
        shape = RectangleShape,
        colors = ButtonDefaults.textButtonColors(
            contentColor = MaterialTheme.colorScheme.onPrimary
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        val typography = AppTheme.typography
        val base = typography.bodyLarge()
        Text(
            action.text, color = color, style = base.copy(fontWeight = FontWeight.Normal)
        )
    }
}

/**
 * Draws an icon key whose click calls the action's own onClick, not the keypad's onKeyClick. The
 * icon and its content description come from the action's first and second resource ids.
 */
@Composable
private fun iconKeyContent(
    action: ButtonAction,
    enabled: Boolean,
    color: Color,
    modifier: Modifier,
) {
    val buttonModifier = modifier.padding(0.dp)
    TextButton(
        onClick = { action.onClick?.invoke() },
        modifier = buttonModifier,
        enabled = enabled,
        shape = RectangleShape,
        colors = ButtonDefaults.textButtonColors(
            contentColor = MaterialTheme.colorScheme.onPrimary
        ),
    ) {
        Icon(
            painter = painterResource(id = action.first),
            contentDescription = stringResource(action.second),
            tint = color,
        )
    }
}

@Composable
private fun itemContent(
    scope: RowScope,
    action: DialogAction,
    enabled: Boolean,
    onClick: ((SplitSecret) -> Unit)?,
) {
    // The key takes its weight from the row scope, so the three keys in a row share its width
    // equally. Its height is the font-scaled value from getButtonHeight.
    val weightedModifier = with(scope) { Modifier.height(getButtonHeight()).weight(1f) }
    // The key gets the surface colour so it covers the column background. Only the gaps between
    // keys show that background.
    val keyModifier = weightedModifier.background(MaterialTheme.colorScheme.surface)

    // Disabled keys draw their content at half alpha and otherwise look the same.
    val color = if (enabled) MaterialTheme.colorScheme.onPrimary
    else MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.5f)

    // A DismissAction still fills its weighted cell with a Spacer, so the other keys in the row
    // keep their positions.
    when (action) {
        is TextAction -> textKeyContent(onClick, action, enabled, color, keyModifier)

        is DismissAction -> Spacer(modifier = keyModifier)

        is ButtonAction -> iconKeyContent(
            action, enabled, color, keyModifier.then(Modifier.testTag(action.label)),
        )
    }
}

@Composable
fun keypad(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onKeyClick: ((SplitSecret) -> Unit)? = null,
    onIconClick: (() -> Unit)? = null,
    showDelete: Boolean = false,
    onDeleteClick: (() -> Unit)? = null,
) {
    // The order of entries decides the layout: chunked(3) turns these twelve entries into four
    // rows. The delete slot is tenth, which puts it at the left of the last row.
    val markup = listOf(
        TextAction(StringLookup.lookup(33889)),
        TextAction(StringLookup.lookup(33890)),
        TextAction(StringLookup.lookup(33891)),
        TextAction(StringLookup.lookup(33892)),
        TextAction(StringLookup.lookup(33893)),
        TextAction(StringLookup.lookup(33894)),
        TextAction(StringLookup.lookup(33895)),
        TextAction(StringLookup.lookup(33896)),
        TextAction(StringLookup.lookup(33897)),
        makeDeleteItem(showDelete, onDeleteClick),
        TextAction(StringLookup.lookup(33898)),
        makeIconItem(onIconClick),
    )

    // Half a dp between keys lets the column's half-alpha background show through as thin divider
    // lines.
    val gap = 0.5.dp

    val columnModifier = modifier.background(ThemeColors.onPrimaryAlpha50)
    val column = Arrangement.spacedBy(gap)
    Column(
        modifier = columnModifier,
        verticalArrangement = column,
        horizontalAlignment = Alignment.Start
    ) {
        // Three keys per row
        for (row in markup.chunked(3)) {
            val rowArrangement = Arrangement.spacedBy(gap)
            Row(
                horizontalArrangement = rowArrangement,
                verticalAlignment = Alignment.Top,
            ) {
                // The Row's own scope is passed down so that itemContent can apply weight to each
                // key.
                for (item in row) {
                    itemContent(this, item, enabled, onKeyClick)
                }
            }
        }
    }
}

/**
 * Returns the delete key only when showDelete is true. Otherwise it returns DismissAction, which
 * leaves a blank cell in that slot.
 */
private fun makeDeleteItem(showDelete: Boolean, onClick: (() -> Unit)?) =
    if (showDelete) ButtonAction(
        DrawableIds.deleteKey,
        StringIds3.deleteKey,
        onClick,
        StringLookup.lookup(33899)
    )
    else DismissAction

@Composable
fun getButtonHeight(): Dp {
    val base = 45.dp
    // Below a font scale of 1.5 the height stays at 45 dp. At 1.5 and above it is 45 dp times
    // scale times 0.6, so a scale of 2.0 gives 45 × 1.2 = 54 dp.
    val fontScale = LocalContext.current.resources.configuration.fontScale
    // Keys grow only for large font scales
    val adjustedFontScale = if (fontScale < 1.5f) 1.0f else fontScale * 0.6f
    return base * adjustedFontScale
}

/**
 * Four key heights: 180 dp at normal font scale, 216 dp at a font scale of 2.0.
 */
@Composable
fun getButtonSpacing(): Dp = getButtonHeight() * 4

/** [getButtonSpacing] in the property form that layouts read. */
val buttonSpacing: Dp
    /**
     * The JvmName gives the getter its own JVM name, so it does not clash with the
     * getButtonSpacing function.
     */
    @Composable @JvmName("buttonSpacingOf") get() = getButtonSpacing()

/**
 * The icon key is always added, even when onClick is null. In that case a click on it does
 * nothing.
 */
private fun makeIconItem(onClick: (() -> Unit)?) =
    ButtonAction(DrawableIds.iconKey, StringIds3.iconKey, onClick)
