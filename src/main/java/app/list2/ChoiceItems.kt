/*
 * Turns one UiState value into one list row. showItem picks a renderer by the state's subtype.
 * Action, label and toggle items map their fields onto the shared renderChoiceRow layout, while
 * the failure, resolved and prompt states hand one of their fields to TextFieldHost.
 * renderChoiceRow puts an optional leading icon, a title and description column and a trailing
 * slot into one merged semantics node that can be made clickable. Each item renderer adds its own
 * accessibility role, state text or test tag through the modifier it passes in.
 */
package app.list2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.icons.spacer7
import app.inputfield.TextFieldHost
import app.strings.StringIds3
import app.ui.preview2.drawSwitch
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.ui.theme.ThemeColors

/**
 * The resolved state shows only its payload, and the caller's modifier is applied to the
 * TextFieldHost.
 */
@Composable
private fun renderBanner(state: UiState.Resolved, modifier: Modifier) {
    TextFieldHost(state.payload, modifier)
}

/**
 * Draws one row that is at least 61 dp tall with 12 dp of inner padding. enabled does two things:
 * it lowers the title to alpha 0.7 and it turns off click handling. The description is always
 * drawn at alpha 0.7. When only onLongClick is given, an empty onClick is passed, because
 * combinedClickable requires a click handler.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun renderChoiceRow(
    enabled: Boolean,
    title: String?,
    modifier: Modifier = Modifier,
    description: String? = null,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    icon: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    onSemantics: SemanticsPropertyReceiver.() -> Unit = {},
    onSemanticsReceiver: SemanticsPropertyReceiver.() -> Unit = {},
    testTag: String? = null
) {
    val textStyle = AppTheme.typography.bodyLarge()
    val textColor = MaterialTheme.colorScheme.onPrimary
    // A disabled title keeps the onPrimary hue and only drops its alpha, so it then matches the
    // description's colour.
    val titleColor: Color = if (enabled) { textColor } else { textColor.copy(alpha = 0.7f)}

    // With neither handler the row gets no clickable modifier, so it is not focusable or
    // clickable. The minimum height applies in both branches.
    val colorClickable: Modifier = if (onClick != null || onLongClick != null) {
        modifier
            .heightIn(min = 61.dp)
            .combinedClickable(enabled = enabled, onLongClick = onLongClick, onClick = onClick ?: {})
    } else {
        modifier.heightIn(min = 61.dp)
    }
    // The order matters here: the caller's modifier, then height and click, then padding. The
    // click area therefore includes the 12 dp padding. Merging descendants lets a screen reader
    // read the icon, texts and trailing control as one node. The test tag goes last, and only when
    // one is given.
    val border: Modifier = colorClickable
        .padding(AppDimensions.sizeDp12)
        .semantics(mergeDescendants = true) {}
        .then(if (testTag != null) Modifier.testTag(testTag) else {
            Modifier
        })

    Box(
        modifier = border,
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().heightIn(min = AppDimensions.sizeDp32),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Without an icon no 24 dp box or 12 dp gap is reserved, so the text starts at the
            // padded edge.
            if (icon != null) {
                Box(
                    modifier = Modifier.padding(end = AppDimensions.sizeDp12).size(24.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    icon()
                }
            }

            // weight(1f) gives the text column whatever width is left after the icon and trailing
            // box, so long text wraps instead of pushing the trailing control out.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each text gets its own semantics lambda from the item. mergeDescendants is
                // false, so these properties feed into the row's merged node rather than forming
                // separate nodes.
                if (title != null) {
                    Text(
                        modifier = Modifier.semantics(mergeDescendants = false, properties = onSemantics),
                        text = title,
                        color = titleColor,
                        style = textStyle
                    )
                }
                if (description != null) {
                    Text(
                        modifier = Modifier
                            .padding(top = AppDimensions.sizeDp4)
                            .semantics(mergeDescendants = false, properties = onSemanticsReceiver),
                        text = description,
                        color = textColor.copy(alpha = 0.7f),
                        style = textStyle
                    )
                }
            }
            // This box is drawn even when trailing is null, so every row keeps the 16 dp start
            // padding and the 32 dp height.
            Box(
                modifier = Modifier.padding(start = AppDimensions.sizeDp16).height(AppDimensions.sizeDp32),
                contentAlignment = Alignment.Center
            ) {
                trailing?.invoke()
            }
        }
    }
}

/**
 * Draws the prompt's reason. When a message is present, it adds a spacer and the message in
 * titleSmall: surfaceVariantColor if the prompt is dismissible, onPrimary otherwise.
 */
@Composable
private fun showLabel(prompt: UiState.Prompt, modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextFieldHost(prompt.reason)
        val msg = prompt.message
        if (msg != null) {
            spacer7()
            val style = AppTheme.typography.titleSmall()
            // This local hides the parameter. The message gets only horizontal padding, and the
            // caller's modifier stays on the Column.
            val modifier = Modifier.padding(horizontal = AppDimensions.sizeDp4)
            val color = if (prompt.isDismissible) {
                ThemeColors.surfaceVariantColor
            } else {
                MaterialTheme.colorScheme.onPrimary
            }
            Text(text = msg, modifier = modifier, color = color, style = style)
        }
    }
}

@Composable
private fun showIcon(failure: UiState.Failure, modifier: Modifier) {
    // A failure shows only its error value, with the caller's modifier.
    TextFieldHost(failure.error, modifier)
}

// Shows an action item as a choice row; it is announced as a button when it is clickable and has a click handler.
@Composable
private fun showCheck(item: UiState.ActionItem, modifier: Modifier) {
    // The role is set on the caller's modifier before it reaches renderChoiceRow, so it lands on
    // the merged, clickable row node. For example, an item with isClickable true, onClick null and
    // onLongClick set still reacts to a long press but gets no Button role.
    val border = modifier.semantics(mergeDescendants = false) {
        if (item.isClickable && item.onClick != null) {
            role = Role.Button
        }
    }
    // enabled follows isClickable, so a non-clickable item is both dimmed and ignores presses. The
    // icon composable is built only when item.icon is non-null. Its key goes to painterResource
    // and its title becomes the image's content description.
    renderChoiceRow(
        enabled = item.isClickable,
        title = item.label,
        modifier = border,
        description = item.description,
        onClick = item.onClick,
        onLongClick = item.onLongClick,
        icon = item.icon?.let { itemIcon ->
            { Image(painterResource(itemIcon.key), itemIcon.title, itemIcon.modifier) }
        },
        onSemantics = item.onSemantics,
        onSemanticsReceiver = item.onSemanticsReceiver,
        testTag = item.testTag
    )
}

@Composable
private fun showRadio(item: UiState.LabelItem, modifier: Modifier) {
    // Both strings are looked up here because stringResource must be called during composition,
    // not inside the semantics lambda.
    val selectedText = stringResource(StringIds3.choiceSelected)
    val notSelectedText = stringResource(StringIds3.choiceNotSelected)
    // The row's enabled state comes from isSelected, while the radio's mark comes from isChecked;
    // these are independent flags. No description is passed. The row's test tag is subtitle, and
    // the radio's own test tag is tooltip.
    renderChoiceRow(
        enabled = item.isSelected,
        title = item.title,
        modifier = modifier,
        onClick = item.onAction,
        icon = item.icon?.let { itemIcon ->
            { Image(painterResource(itemIcon.key), itemIcon.title, itemIcon.modifier) }
        },
        trailing = {
            val colors = ThemeColors.radioButtonColors()
            RadioButton(
                selected = item.isChecked,
                onClick = null,
                modifier = (item.tooltip?.let { Modifier.testTag(it) } ?: Modifier)
                    .semantics(mergeDescendants = false) {
                        // The radio has a null onClick, so it is not clickable itself; only the
                        // row's onAction reacts. Its description reports isChecked.
                        contentDescription = if (item.isChecked) selectedText else notSelectedText },
                enabled = item.isSelected, colors = colors)
        },
        testTag = item.subtitle
    )
}

// Shows a toggle row; clicking it reports the inverted checked state.
@Composable
private fun showSwitch(item: UiState.ToggleItem, modifier: Modifier) {
    // Resolved during composition for the same reason as in showRadio, so the semantics lambda
    // only chooses between them.
    val selectedText = stringResource(StringIds3.toggleOn)
    val notSelectedText = stringResource(StringIds3.toggleOff)

    // onClick is always non-null, so an enabled toggle row is always clickable, even when onSelect
    // is null; in that case a click does nothing. For example, if isChecked is true, a click calls
    // onSelect(false). The trailing switch gets a null handler and is enabled by isSelected.
    renderChoiceRow(
        enabled = item.isSelected, title = item.title,
        modifier = modifier.semantics(mergeDescendants = false) {
            contentDescription = if (item.isChecked) selectedText else notSelectedText
        }.then(item.tooltip?.let { Modifier.testTag(it) } ?: Modifier),
        onClick = { item.onSelect?.invoke(!item.isChecked) },
        icon = item.badge?.let { itemIcon ->
            { Image(painterResource(itemIcon.key), itemIcon.title, itemIcon.modifier) }
        },
        trailing = { drawSwitch(item.isChecked, null, enabled = item.isSelected) },
        testTag = item.subtitle
    )
}

// Renders the row that matches the kind of item.
@Composable
fun showItem(item: UiState, modifier: Modifier = Modifier) {
    // Any other UiState subtype draws nothing.
    when (item) {
        is UiState.ActionItem -> showCheck(item, modifier)
        is UiState.LabelItem -> showRadio(item, modifier)
        is UiState.ToggleItem -> showSwitch(item, modifier)
        is UiState.Failure -> showIcon(item, modifier)
        is UiState.Resolved -> renderBanner(item, modifier)
        is UiState.Prompt -> showLabel(item, modifier)
        else -> {}
    }
}

/** [app.list2.showItem], under the name that its callers use. */
@Composable
fun showChoice(
    item: UiState,
    modifier: Modifier = Modifier,
) = app.list2.showItem(item = item, modifier = modifier)
