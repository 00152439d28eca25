/*
 * Tracks a vertical drag over a lazy list's items and turns it into select and deselect callbacks,
 * kept inside the selectable range that holds the dragged item. onDragStart picks the touched
 * visible item. onDrag then adds up the pointer movement into a clamped offset for that item and
 * moves currentIndex onto the neighbour it overlaps. reset clears the state for the next gesture.
 * onDragStart must run first, because onDrag returns early while currentIndex lies in no range.
 */
package app.ui11

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Stable
class DragSelectState(
    private val listState: LazyListState,
    private val onDeselect: (Int, Int) -> Unit,
    private val onSelect: (Int, Int) -> Unit,
    private val selectableRanges: List<IntRange>,
    private val scope: CoroutineScope
) {
    /**
     * Set after onSelect fires, so it fires once per step. Cleared when currentIndex moves inside
     * the range, and by reset.
     */
    private var notified = false
    var atRangeEdge = false
        private set
    private val scrollOffset = mutableStateOf(0f)

    private fun findCurrentItemInfo(): LazyListItemInfo? = currentIndex?.let { findItemInfo(listState, it) }

    /**
     * A null index matches no range, so the result is null.
     */
    private fun findRangeContaining(ranges: List<IntRange>, index: Int?): IntRange? {
        return ranges.firstOrNull { range -> index?.let { it in range } == true }
    }

    private fun currentItemBounds(): Pair<Int, Int>? {
        val item = currentItem ?: return null
        return item.offset to itemEnd(item)
    }

    private fun getDragOffset() = dragOffset.value
    private fun getAnchorOffset() = anchorOffset.value
    private fun setDragOffset(value: Float) {
        dragOffset.value = value
    }
    private fun setAnchorOffset(value: Float?) {
        anchorOffset.value = value
    }
    /**
     * Only when the touched item is the first visible one, the list scrolls to it with an offset
     * of -2. The scroll is launched in scope and not awaited.
     */
    private fun scrollIfFirstVisible(index: Int) {
        val first = listState.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: return
        if (index == first) {
            scope.launch {
                listState.scrollToItem(first, -2)
            }
        }
    }
    private val dragOffset = mutableStateOf(0f)


    /**
     * Null until the first onDrag. After that, it is the limit the scroll offset may not pass at a
     * range's first or last item.
     */
    private val anchorOffset = mutableStateOf<Float?>(null)
    /**
     * Pixels the shifted item reaches past the viewport end (positive) or start (negative),
     * checked only in the direction of the current offset.
     */
    val overscroll: Float
        get() {
            val item = currentItem ?: return 0f
            val topEdge = item.offset + getScrollOffset()
            val bottomEdge = itemEnd(item) + getScrollOffset()
            // Only report overscroll if outside viewport bounds
            return when {
                getScrollOffset() > 0 -> {
                    val over = bottomEdge - listState.layoutInfo.viewportEndOffset
                    if (over > 0) over else 0f
                }

                getScrollOffset() < 0 -> {
                    val over = topEdge - listState.layoutInfo.viewportStartOffset
                    if (over < 0) over else 0f
                }

                else -> 0f
            }
        }


    var currentIndex by mutableStateOf<Int?>(null)
    /**
     * Null when currentIndex is null or its item is not in the visible layout.
     */
    val relativeOffset: Float?
        get() {
            val initial = currentIndex?.let { findItemInfo(listState, it)?.offset } ?: return null
            return (currentItem?.offset?.toFloat() ?: 0f) + getScrollOffset() - initial
        }

    var currentItem: LazyListItemInfo? by mutableStateOf(null)
    
    val autoScrollJob: Job? by mutableStateOf(null)
    
    companion object {
        private const val AUTO_SCROLL_SPEED = 8
    }
    fun onDrag(offset: Offset) {
        setDragOffset(getDragOffset() + offset.y)
        if (getAnchorOffset() == null) setAnchorOffset(0f)

        val range = findRangeContaining(selectableRanges, currentIndex) ?: return
        val firstSel = range.first
        val lastSel = range.last

        val rangeEdgeCurrent = findCurrentItemInfo()?.index == range.first
        val rangeEdgeNext = findCurrentItemInfo()?.index == range.last
        atRangeEdge = rangeEdgeCurrent || rangeEdgeNext

        // Limit how far the scroll offset may move in a single drag event
        val maxScroll = 100f
        val minScroll = -100f
        val scrollOffset = getScrollOffset()
        // At the range's first item the offset cannot fall below the anchor. At its last item it
        // cannot rise above it. A one-item range pins it to the anchor.
        val newScrollOffset = 1f * when {
            currentIndex == firstSel -> if (currentIndex == lastSel) {
                getAnchorOffset()!!
            } else {
                maxOf(
                    getAnchorOffset()!!,
                    getDragOffset()
                )
            }
            currentIndex == lastSel -> minOf(getAnchorOffset()!!, getDragOffset())
            else -> getDragOffset()
        }
        // Example: a previous offset of 0 and a summed drag of 250 give 100 here.
        setScrollOffset(newScrollOffset.coerceIn(scrollOffset + minScroll, scrollOffset + maxScroll))

        val (topEdge, bottomEdge) = currentItemBounds()?.let { (top, bottom) -> top + getScrollOffset() to bottom + getScrollOffset() } ?: return

        val current = findCurrentItemInfo() ?: return
        // Candidates are the other visible items that overlap the shifted span. If the item sits
        // below its layout position, the first whose end the bottom edge has reached wins.
        // Otherwise the first starting at or below the top edge wins.
        val target = listState.layoutInfo.visibleItemsInfo
            .filter { item -> !(itemEnd(item) < topEdge || item.offset > bottomEdge) && current.index != item.index }
            .firstOrNull { item ->
                when {
                    topEdge - current.offset > 0 -> bottomEdge >= itemEnd(item)
                    else -> topEdge <= item.offset
                }
            }

        if (target != null && !notified) {
            onSelect(current.index, target.index)
            notified = true
        }

        // onSelect may name a target outside the range, but only targets inside it move
        // currentIndex.
        if (target != null && range.contains(target.index)) {
            currentIndex?.let { prev ->
                onDeselect(prev, target.index)
                notified = false
            }
            currentIndex = target.index

            // Rebases the anchor on the new item: by the target's end minus the bottom edge when
            // shifted down, otherwise by one pixel.
            val anchorAdjustment = when {
                topEdge - current.offset > 0 -> itemEnd(target) - bottomEdge
                else -> 1f
            }
            setAnchorOffset(getScrollOffset() + anchorAdjustment)
        }
        

    }

    fun setScrollOffset(value: Float) {
        scrollOffset.value = value
    }

    fun getScrollOffset() = scrollOffset.value

    /**
     * Both ends of each span are included, so a y on a shared border picks the earlier item. A y
     * over no visible item changes nothing.
     */
    fun onDragStart(offset: Offset) {
        val tappedItem = listState.layoutInfo.visibleItemsInfo.firstOrNull { item ->
            offset.y.toInt() in item.offset..(item.offset + item.size)
        } ?: return

        scrollIfFirstVisible(tappedItem.index)
        currentIndex = tappedItem.index
        currentItem = tappedItem
    }

    /**
     * The anchor goes back to null, so the next onDrag starts it again at zero.
     */
    fun reset() {
        setScrollOffset(0f)
        setDragOffset(0f)
        setAnchorOffset(null)
        notified = false
        currentIndex = null
        currentItem = null
        autoScrollJob?.cancel()
    }

    fun getListState(): LazyListState {
        return listState
    }


}
