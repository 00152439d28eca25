/*
 * Models each displayed row as either a section header, optionally sticky, or a setting item.
 */
package app.search3

import app.settings6.SettingItem

sealed class ListRow {
    data class HeaderRow(
        val title: String,
        val sticky: Boolean
    ) : ListRow()
    data class ItemRow(
        val item: SettingItem,
    ) : ListRow()
}
