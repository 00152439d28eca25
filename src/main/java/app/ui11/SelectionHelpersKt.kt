/*
 * Helpers for drag selection: they label a selection, compute item ends, split rows into runs of
 * ItemRow, map indexes to visible layout info and swap two rows.
 */
package app.ui11

import android.content.res.Resources
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import app.strings.StringIds2
import app.strings.bk_2
import app.listing.ListRow
import app.listing.ListRow.ItemRow

/**
 * The row at to must be an ItemRow, or the cast throws; from greater than to picks the backward
 * label.
 */
fun buildSelectionLabel(
    state: List<ListRow>,
    resources: Resources,
    from: Int,
    to: Int,
    withSize: Boolean
): String {
    val baseName = (state[to] as ItemRow).name
    val full = when {
        withSize -> baseName + bk_2.a(38351) + resources.getString(StringIds2.selectionDetailFormat, (state[to] as ItemRow).detail)
        else -> baseName
    }
    return if (from > to) {
        resources.getString(StringIds2.selectionLabelBackward, full)
    } else {
        resources.getString(StringIds2.selectionLabelForward, full)
    }
}

fun itemEnd(item: LazyListItemInfo) = item.offset + item.size

/**
 * Each unbroken run of ItemRow becomes one range; for example, [header, item, item, header, item]
 * gives [1..2, 4..4].
 */
fun selectableRanges(rows: List<ListRow>): List<IntRange> {
    val ranges = mutableListOf<IntRange>()
    var start: Int? = null
    var isSelectable = false
    rows.forEachIndexed { index, item ->
        when (item) {
            is ItemRow -> {
                if (!isSelectable) start = index
                isSelectable = true
            }
            else -> {
                if (isSelectable && start != null) {
                    ranges.add(start!!..<index)
                }
                isSelectable = false
                start = null
            }
        }
    }
    if (isSelectable && start != null) {
        ranges.add(start!!..rows.lastIndex)
    }
    return ranges
}

/**
 * At least one item must be visible, or first() throws. The lookup assumes consecutive visible
 * indexes, so with first visible 10, index 13 reads slot 3, and indexes outside the window return
 * null.
 */
fun findItemInfo(
    listState: LazyListState,
    index: Int
): LazyListItemInfo? {
    val firstVisibleIndex = listState.layoutInfo.visibleItemsInfo.first().index
    val offset = index - firstVisibleIndex
    return listState.layoutInfo.visibleItemsInfo.getOrNull(offset)
}

/**
 * Returns the input unchanged if either index is out of range; otherwise it returns a new list
 * with the two rows exchanged.
 */
fun swapItems(
    list: List<ListRow>,
    index1: Int,
    index2: Int
): List<ListRow> {
    val item1 = list.getOrNull(index1) ?: return list
    val item2 = list.getOrNull(index2) ?: return list
    return list.toMutableList().apply {
        this[index1] = item2
        this[index2] = item1
    }
}
