package app.items

/**
 * The flattened list of [items]: a nested list gives its own items in its place, in order.
 */
fun collectAllItems(items: List<*>): List<Any?> =
    items.flatMap { item -> if (item is List<*>) collectAllItems(item) else listOf(item) }
