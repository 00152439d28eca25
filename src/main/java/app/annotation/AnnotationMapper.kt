package app.annotation

/** Turns the nested item lists of an order or a beneficiary into the flat rows a screen lists. */
object AnnotationMapper {
    /**
     * Every item of [items], with nested lists flattened in order, as
     * [app.items.collectAllItems] gives them; null items have no row and are left out.
     */
    fun collectAllItems(items: List<*>): List<Any> = app.items.collectAllItems(items).filterNotNull()
}
