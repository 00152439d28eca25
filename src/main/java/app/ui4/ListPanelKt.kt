/*
 * Builds a scrollable form screen: a title, groups of form fields, then a footer of action
 * buttons. GroupedList puts three regions in one LazyColumn: a title item, one lazy item per
 * group, and a footer item. SingleGroupList wraps a flat field list into a one-group call.
 * Trailing buttons depend on the group count compared with visibleLimit and addLimit, and on which
 * optional TaggedItems are non-null.
 */
package app.ui4

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import app.button.ActionButton
import app.button.ButtonConfig
import app.button.Outcome
import app.button.ShowTextButton
import app.button.TaggedItem
import app.button.WindowSizeClass

import app.icons.SpacerSizes

import app.inputfield.BaseField
import app.inputfield.FormField
import app.inputfield.TextFieldHost

import app.layout2.ResponsiveContainer

import app.strings.StringLookup

import app.ui.content.ContentState
import app.ui.content.StateContent

import app.ui.textblock.TextBlock

import app.ui.theme.sizeDp24

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * Este componente de UI genera una vista con título, formulario y botones de acción.
 */
@Composable
fun GroupedList(
    title: String,
    groups: PersistentList<ImmutableList<FormField>>,
    primaryItem: TaggedItem,
    modifier: Modifier = Modifier,
    secondItem: TaggedItem? = null,
    addItem: TaggedItem? = null,
    moreItem: TaggedItem? = null,
    onItemClick: ((Int) -> Unit)? = null,
    visibleLimit: Int = 1,
    addLimit: Int = 1
) {
    ResponsiveContainer(modifier = modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier
                .padding(horizontal = sizeDp24)
                .testTag(StringLookup.get(32488))
        ) {
            item {
                SpacerSizes.spacer1()
                // Render title
                TextBlock(title = title)
                SpacerSizes.spacer1()
            }

            // Render items + trailing elements in a single pass per group.
            itemsIndexed(groups) { i, group ->

                // ----- Render items in this group -----
                group.forEachIndexed { index, item ->
                    (item as? BaseField)?.let {
                        // Only BaseField items are drawn. Any other FormField draws nothing, yet
                        // still reaches the spacer rule below with enable true and hidePhone
                        // false.
                        TextFieldHost(it)
                    }
                    val enable = (item as? BaseField)?.definition?.enabledFlow?.value ?: true
                    val required = (item as? BaseField)?.definition?.required
                    // Optional fields that are still empty get no spacer after them
                    val hidePhone = required != null && required.value == false &&
                            (item as? BaseField)?.definition?.textState?.value.isNullOrEmpty()
                    // The gap goes only between items, never after the last one, and is also
                    // skipped after a disabled or empty optional item.
                    if(index!= group.lastIndex && enable && !hidePhone) {
                        SpacerSizes.spacer5()
                    }
                }

                // ----- Trailing: "show more" button if over limit -----
                if (groups.size > visibleLimit && moreItem != null) {
                    // The index suffix keeps each group's tag distinct, and a click reports that
                    // group's index. If onItemClick is null, the button does nothing.
                    ShowTextButton(
                        item = moreItem.copy(
                            testTag = StringLookup.get(12132) + i,
                            content = {
                                onItemClick?.invoke(i)
                            }
                        ),
                        modifier = Modifier.fillMaxWidth().wrapContentWidth(Alignment.End)
                    )
                }

                // ----- Trailing: spacer between sections -----
                if (groups.size > 1 && i != groups.lastIndex) {
                    // This runs only between consecutive groups, so the last group or a lone group
                    // gets no section gap.
                    SpacerSizes.spacer4()
                }
            }

            item {
                // ----- Trailing: "add" button if under limit -----
                if (addItem != null && groups.size < addLimit) {
                    SpacerSizes.spacer1()
                    ShowTextButton(
                        item = addItem.copy(
                            testTag = StringLookup.get(9271)
                        )
                    )
                }
                SpacerSizes.spacer1()
                if (secondItem != null) {
                    // The secondary button is built with Outcome.Busy, while the primary uses
                    // ButtonConfig's default.
                    val secondButton =
                        ButtonConfig(secondItem, Outcome.Busy)
                    // Primary + secondary
                    StateContent(
                        ContentState.PairState(
                            first = ButtonConfig(primaryItem),
                            second = secondButton
                        )
                    )
                } else {
                    // Primary only (full width)
                    ActionButton(
                        primaryItem,
                        primaryItem.toModifier(),
                        WindowSizeClass.LargeFullWidth
                    )
                }
                SpacerSizes.spacer1()
            }
        }
    }
}



/**
 * moreItem, addItem and onItemClick are left null, so neither the show-more button nor the add
 * button can appear.
 */
@Composable
fun SingleGroupList(
    title: String,
    items: PersistentList<FormField>,
    primaryItem: TaggedItem,
    modifier: Modifier = Modifier,
    secondItem: TaggedItem? = null
) {
    GroupedList(
        title = title,
        groups = persistentListOf(items), // single group
        primaryItem = primaryItem,
        secondItem = secondItem,
        modifier = modifier
    )
}
