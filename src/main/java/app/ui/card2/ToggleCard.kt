/*
 * Renders a settings-style card with a switch, optional title and subtitle text and a trailing
 * image. The card's own modifier replaces every child's semantics with one node, whose description
 * and single custom action are built from the parameters and a remembered local flag. The local
 * flag is read and flipped through getChecked and setChecked, which wrap private helpers.
 * ToggleCard forwards its parameters to ToggleCardContent without an onClick, so cards made
 * through it get no clickable surface.
 */
package app.ui.card2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.format3.CaseNormalizer
import app.strings.DrawableIds
import app.strings.StringIds3
import app.strings.StringLookup
import app.ui.preview2.SwitchSamples
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.ui.theme.ThemeColors

import modifiers.WeightModifiers

/**
 * Card with a switch, an optional title and subtitle and a trailing image.
 * The whole card is exposed to accessibility services as a single node.
 */
@Composable
fun ToggleCardContent(
    key: String,
    title: String?,
    subtitle: String?,
    checked: Boolean,
    onCheckedChange: (String, Boolean) -> Unit,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null
) {
    // remember has no key, so this flag is seeded from checked on the first composition only and
    // keeps its own value after that, changed only by the custom action.
    val localChecked = remember { mutableStateOf(checked) }
    val offText = stringResource(StringIds3.FP)
    val onText = stringResource(StringIds3.DU)
    val correctText = stringResource(StringIds3.bW)
    val onActionText = stringResource(StringIds3.yJ)
    val offActionText = stringResource(StringIds3.zH)

    // IntrinsicSize.Min lets the inner Row's fillMaxHeight stretch to the tallest child, with 63dp
    // as the floor. Clipping comes before the semantics block so the rounded shape bounds the
    // card's content.
    val semanticsModifier = modifier
        .fillMaxWidth()
        .height(IntrinsicSize.Min)
        .defaultMinSize(minHeight = 63.dp)
        .clip(RoundedCornerShape(AppDimensions.sizeDp10))
        .clearAndSetSemantics {
            // The spoken state follows the checked parameter, not the local flag, so it changes
            // only when the caller recomposes with a new value.
            val stateText = if (checked) onText else offText
            // A null title or subtitle becomes an empty string, but both separators from
            // StringLookup stay in place. For example, a null title with subtitle "Wi-Fi" gives
            // separator, normalized "Wi-Fi", separator, state text, then correctText.
            this.contentDescription = (title ?: "") + StringLookup.lookup(11395) + (subtitle?.let { CaseNormalizer.TextFormatter.normalizeText(it) } ?: "") +
                StringLookup.lookup(11395) + stateText + correctText
            // Because clearAndSetSemantics removes the children's semantics, this is the only
            // action an accessibility service can trigger on the card. Its label is chosen from
            // checked.
            this.customActions = listOf(
                CustomAccessibilityAction(
                    label = if (checked) onActionText else offActionText,
                    action = {
                        // Reports the current local state, then flips it
                        onCheckedChange(key, getChecked(localChecked))
                        setChecked(localChecked, !getChecked(localChecked))
                        true
                    }
                )
            )
        }

    // The container colour also follows checked: surface when off, ThemeColors.tonalSurfaceColor
    // when on.
    Card(
        modifier = semanticsModifier,
        colors = CardDefaults.cardColors(
            containerColor = if (!checked) MaterialTheme.colorScheme.surface else ThemeColors.tonalSurfaceColor
        )
    ) {
        // The click handler is attached only when onClick is given. It sits before the padding, so
        // the padded area is part of the touch target.
        val surfaceModifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
        Box(
            modifier = surfaceModifier.padding(PaddingValues(AppDimensions.sizeDp12))
        ) {
            Row(
                modifier = Modifier.fillMaxHeight(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .padding(end = AppDimensions.sizeDp16)
                        .height(AppDimensions.sizeDp24Wide)
                ) {
                    // The switch gets its value from checked alone and never reads or writes
                    // localChecked.
                    SwitchSamples.drawSwitch(
                        checked = checked,
                        onCheckedChange = { _ -> onCheckedChange(key, checked) }
                    )
                }

                // The Column takes the leftover row width only when there is a subtitle, passing
                // the RowScope receiver to WeightModifiers. Without a subtitle it keeps its
                // natural width, and SpaceBetween spreads the gaps between the three children.
                Column(
                    modifier = Modifier.then(
                        if (subtitle != null) {
                            WeightModifiers.weight(this, Modifier, 1.0f)
                        } else {
                            Modifier
                        }
                    )
                ) {
                    if (title != null) {
                        Text(
                            text = title,
                            maxLines = 9,
                            style = AppTheme.typography.titleStyle().copy(fontWeight = FontWeight.Bold)
                        )
                    }
                    if (subtitle != null) {
                        Text(
                            text = subtitle,
                            modifier = Modifier.padding(top = if (title != null) AppDimensions.sizeDp4 else AppDimensions.sizeDp0),
                            maxLines = 9,
                            style = AppTheme.typography.subtitleStyle().copy(color = ThemeColors.onPrimaryAlpha70)
                        )
                    }
                }

                // The trailing box is a fixed square, so the image keeps its size whatever the
                // text length.
                Box(
                    modifier = Modifier
                        .padding(start = AppDimensions.sizeDp12)
                        .width(AppDimensions.sizeDp24Wide)
                        .height(AppDimensions.sizeDp24Wide)
                ) {
                    // A null description marks the image as decorative; the card's semantics are
                    // replaced by the modifier above in any case.
                    Image(
                        painter = painterResource(DrawableIds.gy),
                        contentDescription = null
                    )
                }
            }
        }
    }
}

private fun readFlag(state: MutableState<Boolean>): Boolean = state.value

private fun writeFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * A public wrapper so the accessibility action reads the flag through the same path as setChecked
 * writes it.
 */
fun getChecked(state: MutableState<Boolean>): Boolean = readFlag(state)

fun setChecked(state: MutableState<Boolean>, value: Boolean) {
    writeFlag(state, value)
}

/** [ToggleCardContent] under the name and parameter names the settings list calls it with. */
@Composable
fun ToggleCard(
    key: String,
    name: String?,
    detail: String?,
    selected: Boolean,
    onToggle: (String, Boolean) -> Unit,
    modifier: Modifier = Modifier
) = ToggleCardContent(
    key = key,
    title = name,
    subtitle = detail,
    checked = selected,
    onCheckedChange = onToggle,
    modifier = modifier
)
