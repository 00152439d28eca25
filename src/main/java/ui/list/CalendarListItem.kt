package ui.list

/**
 * A row of a [ListSection]: any item, null included. The search field matches it by its string
 * form.
 */
typealias CalendarListItem = Any?
