/*
 * Card list rows: either a segment group header or one card entry.
 */
package cards.ui

import app.account6.CustomerSegment
import app.billing.ItemsWithMeta

sealed class CardListItem {
    data class GroupHeader(val group: CustomerSegment) : CardListItem()
    data class CardItem(val card: ItemsWithMeta) : CardListItem()
}
