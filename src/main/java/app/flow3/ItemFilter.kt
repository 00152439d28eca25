package app.flow3

import app.settings6.SettingItem
import text.AccentStripper

class ItemFilter {
    // Keeps items whose key or kind texts contain the query, ignoring accents and case.
    fun filterByQuery(
        items: List<SettingItem>,
        query: String?
    ): List<SettingItem> {
        // A null or blank query keeps every item.
        return items.filter { item ->
            if (query.isNullOrBlank()) return@filter true
            // Null texts are skipped, so an item with no kind texts can match only on key.
            val fields = listOfNotNull(
                item.key,
                item.kind.primaryText,
                item.kind.secondaryText
            )
            // Both sides are accent-stripped and lowercased, so "Café" matches "CAFE".
            fields.any { field ->
                AccentStripper.stripAccents(field).lowercase().contains(AccentStripper.stripAccents(query).lowercase())
            }
        }
    }
}
