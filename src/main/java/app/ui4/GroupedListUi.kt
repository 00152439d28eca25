/*
 * Groups a flat list of arbitrary items into sections keyed by a string and shows them as a
 * sectioned list, or shows a centered message when there are no sections. GroupedList builds the
 * key-to-items map and passes it to GroupedListBody, which only lays out what it receives. The
 * object forwards to the top-level GroupedList.
 */
package app.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.layout2.ResponsiveContainer
import app.list.ItemList
import app.list.Row
import app.icons.SpacerSizes
import app.strings.StringIds3
import app.strings.StringLookup
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap

/**
 * By default an item's key is the first character of its toString, uppercased, so "alice" and
 * "Adam" both land under "A". An item whose toString is empty uses StringLookup.lookup(9923) as
 * its key.
 */
@Composable
fun GroupedList(
    items: ImmutableList<Any>,
    onItemClick: (Any) -> Unit,
    modifier: Modifier = Modifier,
    itemMapper: (Any) -> Row.SingleRow = { Row.SingleRow(it.toString()) },
    groupKeyOf: (Any) -> String = { it.toString().firstOrNull()?.uppercase() ?: StringLookup.lookup(9923) },
    emptyMessage: String = stringResource(StringIds3.no_call_logs_to_display),
) {
    // groupBy keeps keys in the order they first appear, and keeps item order within each group,
    // so sections are not sorted: ["bob","amy","ben"] gives B:[bob,ben] and then A:[amy].
    val groups = items.groupBy { groupKeyOf(it) }
        .mapValues { it.value.toImmutableList() }
        .toImmutableMap()

    GroupedListBody(
        items = groups,
        onItemClick = onItemClick,
        modifier = modifier,
        itemMapper = itemMapper,
        emptyMessage = emptyMessage,
    )
}

/**
 * Expects the items already grouped. Only an empty map shows the empty message; a key whose list
 * is empty still goes to ItemList.
 */
@Composable
fun GroupedListBody(
    items: ImmutableMap<String, ImmutableList<Any>>,
    onItemClick: (Any) -> Unit,
    modifier: Modifier = Modifier,
    itemMapper: (Any) -> Row.SingleRow = { Row.SingleRow(it.toString()) },
    emptyMessage: String = stringResource(StringIds3.no_call_logs_to_display),
) {

    ResponsiveContainer(
        modifier = modifier.fillMaxSize(),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This spacer sits above both the list and the empty message.
            SpacerSizes.spacer1()

            if (items.isNotEmpty()) {
                // The test tag lets UI tests find the list.
                ItemList(
                    sections = items,
                    onClick = onItemClick,
                    toRow = itemMapper,
                    modifier = Modifier.testTag(StringLookup.lookup(9825)),
                )
            } else {
                // The spacer (weight 0.3) and the text (weight 1) split the Column's leftover
                // height, so the spacer takes about 0.3/1.3, roughly 23%, which pushes the message
                // down from the top.
                SpacerSizes.spacer8(Modifier.weight(0.3f))
                Text(
                    text = emptyMessage,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = AppDimensions.sizeDp24,
                        )
                        .weight(1f),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.bodyLarge,
                )
            }
        }
    }
}

/** Callers reach the functions of this file through [GroupedListUi]. */
object GroupedListUi {
    /**
     * The defaults here are copies of the top-level ones, so a change to one set does not change
     * the other.
     */
    @Composable
    fun GroupedList(
        items: ImmutableList<Any>,
        onItemClick: (Any) -> Unit,
        modifier: Modifier = Modifier,
        itemMapper: (Any) -> Row.SingleRow = { Row.SingleRow(it.toString()) },
        groupKeyOf: (Any) -> String = { it.toString().firstOrNull()?.uppercase() ?: StringLookup.lookup(9923) },
        emptyMessage: String = stringResource(StringIds3.no_call_logs_to_display)
    ) = app.ui4.GroupedList(items = items, onItemClick = onItemClick, modifier = modifier, itemMapper = itemMapper, groupKeyOf = groupKeyOf, emptyMessage = emptyMessage)
}
