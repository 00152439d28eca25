package app.nav.model

/**
 * Without an argument, items is an empty list, never null.
 */
data class ChoiceList(val items: List<ChoiceListItem> = emptyList())

/** One entry of a [ChoiceList]: a target the list's action leads to. */
typealias ChoiceListItem = NavigationTarget
