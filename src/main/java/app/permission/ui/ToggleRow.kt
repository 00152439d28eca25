/*
 * Shows a toggle section above an action section, inside a padded column with a test tag. The
 * caller owns checked, locked and result; the toggle reports changes through onCheckedChange, and
 * checked then drives both the fade and whether the action section responds to clicks.
 */
package app.permission.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.action.LabelItem
import app.icons.SpacerSizes
import app.list2.UiState
import app.result.Result2
import app.section.Section
import app.section.SectionModel
import app.strings.DrawableIds
import app.strings.StringIds3
import app.strings.StringLookup
import app.ui.theme.AppDimensions

/**
 * Holds no state of its own, so the toggle and the fade move only when the caller passes the new
 * value from onCheckedChange back in as checked.
 */
@Composable
fun ToggleRow(
    checked: Boolean,
    locked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onClick: () -> Unit,
    result: Result2,
    modifier: Modifier = Modifier,
) {
    // The action section fades in only while the toggle is on
    val alpha by animateFloatAsState(if (checked) 1f else 0f, tween(200), label = StringLookup.get(19019))

    Column(
        modifier = modifier
            .padding(start = AppDimensions.sizeDp12, top = AppDimensions.sizeDp16, end = AppDimensions.sizeDp12, bottom = AppDimensions.sizeDp32)
            .testTag(StringLookup.get(19020)),
    ) {
        // The selected flag is true for every Result2 except Success.
        Section(
            SectionModel(
                item = UiState.ToggleItem(
                    title = stringResource(StringIds3.toggleRowTitle),
                    checked = checked,
                    selected = result !is Result2.Success,
                    badge = LabelItem(DrawableIds.toggleRowIcon, null),
                    onSelect = onCheckedChange,
                ),
            ),
        )
        SpacerSizes.spacer2()
        // Clicks are accepted only when checked is true and locked is false, so turning the toggle
        // off also disables the action. At alpha 0 the section is invisible but still takes up its
        // space in the column.
        Section(
            SectionModel(
                item = UiState.ActionItem(
                    label = stringResource(StringIds3.actionRowTitle),
                    description = stringResource(if (locked) StringIds3.actionRowSubtitleLocked else StringIds3.actionRowSubtitleUnlocked),
                    clickable = checked && !locked,
                    onClick = if (checked && !locked) onClick else null,
                ),
                footer = stringResource(StringIds3.actionRowFooter),
            ),
            modifier = Modifier.alpha(alpha),
        )
    }
}
