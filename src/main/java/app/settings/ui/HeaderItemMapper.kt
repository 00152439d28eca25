/*
 * Turns a pair into a single header row showing its second value.
 */
package app.settings.ui

import app.list.Row

object HeaderItemMapper { fun toHeaderItem(item: Pair<String, String>): Row = Row.SingleRow(item.second)
}
