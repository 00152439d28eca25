/*
 * Builds one status row per limit channel found in source.members, once, at construction, and
 * passes the user's channel choice or close request to its host. Members are grouped by channel,
 * and each group is narrowed to its first setting from getViewableSettings with pendingVisible
 * false. A group with no such setting is dropped. The rows are then sorted by the channel's value.
 */
package ui.itemlist

import app.account6.CustomerSegment
import androidx.lifecycle.ViewModel
import app.helpers.hasChangeCardSetting
import app.billing.CardLimitConfig.LimitChannel
import app.billing.Booking
import app.period.StatusRecord
import app.period.getViewableSettings
import app.strings.StringLookup

class ItemListViewModel(
    private val actions: ItemActions,
    val source: Booking,
    val store: CustomerSegment,
) : ViewModel() {

    /**
     * Grouping keeps channels in the order they first appear in source.members; each group holds at
     * least one item.
     */
    private val groupedItems = source.members
        .groupBy { it.channel }

    /**
     * There can be fewer rows than channels; for example, three channels where one yields no
     * viewable setting give two rows.
     */
    private val representatives = groupedItems.values
        .mapNotNull { items ->
            items.getViewableSettings(pendingVisible = false).firstOrNull()
        }

    /**
     * Built once at construction, so later changes to source.members are not reflected.
     */
    val sortedItems = representatives
        .map {
            // item keeps the channel so that ItemComparator can sort by it.
            StatusRecord(
                amount = it.kind,
                status = it.rule,
                isFlagged = hasChangeCardSetting(it.scopes),
            item =  it.channel,
            )
        }
        .sortedWith(ItemComparator())

    fun select(channel: LimitChannel) {
        actions.onSelect(channel)
    }

    fun close() {
        actions.onClose()
    }

    /**
     * compareValues puts a null value before any non-null value. Because sortedWith is stable,
     * rows with equal values keep their group order.
     */
    class ItemComparator : Comparator<StatusRecord> {
        override fun compare(a: StatusRecord, b: StatusRecord)
            = compareValues(a.item.value, b.item.value)
    }

    interface ItemActions {
        fun onSelect(channel: LimitChannel)
        fun onClose()
    }

    companion object {
        init {
            StringLookup.register(ItemListViewModel::class.java, 386)
        }
    }
}
