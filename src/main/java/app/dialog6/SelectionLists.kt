/*
 * Renders dialog lists of map entries as lazy, clickable rows, and builds a single-choice radio
 * list on top of them. SelectableLazyList turns the map into indexed rows, gates each click
 * through isSelectable and then hands the key to onClick. SingleChoiceLazyList keeps the chosen
 * key in remembered state and feeds it to the rows. It delivers that key either immediately on
 * click or later through the lambda registered with the dialog's content, depending on
 * withConfirmation. RadioRowContent draws each row from the selected and enabled flags computed
 * per item.
 */
package app.dialog6

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role

import app.strings.StringLookup
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.ui.theme.ThemeColors

import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentSetOf

/**
 * Lazy list of map entries; each row is clickable when [isSelectable] allows it
 * and is drawn by [itemContent].
 */
@Composable
fun <K : Any> SelectableLazyList(
    button: AlertDialogState,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    items: ImmutableMap<K, String>,
    clearFocusOnClick: Boolean = true,
    onClick: (K) -> Unit = {},
    isSelectable: (K) -> Boolean = { true },
    role: Role? = null,
    itemContent: @Composable (Pair<K, String>) -> Unit,
) {
    Box {
        LazyColumn(
            modifier = modifier
                .testTag(StringLookup.lookup(11496)),
            state = state,
        ) {
            // The map becomes a list of key/label pairs in its iteration order, and the index
            // feeds the row test tag: the third entry gets the lookup(32832) text followed by "2".
            itemsIndexed(items.toList()) { index, item ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag(StringLookup.lookup(32832) + index)
                        .clickable(
                            enabled = isSelectable(item.first),
                            role = role,
                            onClick = {
                                if (clearFocusOnClick) {
                                    // This runs before onClick and only when clearFocusOnClick is
                                    // true; SingleChoiceLazyList passes false, so its rows skip
                                    // it.
                                    FocusActiveState.clear(button.focusState)
                                }
                                onClick(item.first)
                            },
                        ),
                ) {
                    // Rows whose isSelectable returns false still render here but ignore clicks,
                    // because the clickable above is disabled for them.
                    itemContent(item)
                }
            }
        }
    }
}

/**
 * Radio-button list with a single selection. With [withConfirmation] the choice is
 * reported through the dialog's confirm action, otherwise as soon as a row is clicked.
 */
@Composable
fun <K : Any> AlertDialogState.SingleChoiceLazyList(
    options: ImmutableMap<K, String>,
    state: LazyListState = rememberLazyListState(),
    disabledItems: ImmutableSet<K> = persistentSetOf(),
    preSelectedItem: K? = null,
    withConfirmation: Boolean = true,
    onSelect: (K) -> Unit = {},
) {
    // The selection starts from preSelectedItem and survives recomposition; a null value means
    // nothing is chosen yet.
    var selectedItem by remember { mutableStateOf(preSelectedItem) }

    // On every recomposition the dialog receives whether a selection exists, so it is false until
    // a row is picked or preSelectedItem is set.
    show(selectedItem != null, {})

    if (withConfirmation) {
        // The lambda reads the delegated selectedItem when it runs, not when it is created, so it
        // passes on the latest choice; it is rebuilt only when onSelect changes.
        content(remember(onSelect) { { onSelect(selectedItem!!) } })
    }

    SelectableLazyList(
        button = this,
        state = state,
        items = options,
        clearFocusOnClick = false,
        onClick = {
            if (!disabledItems.contains(it)) {
                // The disabled check repeats isSelectable, so a disabled key never becomes the
                // selection even if a click reaches this callback.
                selectedItem = it

                if (!withConfirmation) {
                    // This fires right after the assignment above, so the selection here is the
                    // key that was just clicked.
                    onSelect(selectedItem!!)
                }
            }
        },
        isSelectable = { !disabledItems.contains(it) },
        role = Role.RadioButton,
        itemContent = {
            val enabled = remember(disabledItems) { !disabledItems.contains(it.first) }
            val selected = remember(selectedItem) { it.first == selectedItem }
            RadioRowContent(it, selected, enabled)
        },
    )
}

@Composable
private fun RadioRowContent(item: Pair<Any, String>, selected: Boolean, enabled: Boolean) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = AppDimensions.sizeDp48)
            .padding(start = AppDimensions.sizeDp12, end = AppDimensions.sizeDp24),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With onClick set to null the radio button only displays state, and the enclosing row's
        // clickable handles the tap.
        RadioButton(
            selected = selected,
            onClick = null,
            modifier = Modifier.minimumInteractiveComponentSize(),
            enabled = enabled,
            colors = ThemeColors.radioButtonColors(),
        )

        Spacer(
            modifier = Modifier
                .fillMaxHeight()
                .width(AppDimensions.sizeDp16),
        )

        Text(
            modifier = Modifier,
            text = item.second,
            color = when {
                // Enabled rows use the 70-alpha text color and disabled rows the 30-alpha one,
                // which dims unselectable options.
                enabled -> ThemeColors.onPrimaryAlpha70
                else -> ThemeColors.onPrimaryAlpha30
            },
            style = AppTheme.typography.radioLabel(),
        )
    }
}
