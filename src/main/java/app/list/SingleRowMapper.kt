/*
 * Maps any item to a SingleRow holding its toString text.
 */
package app.list

internal object SingleRowMapper : (Any) -> Row {
    override fun invoke(item: Any): Row = Row.SingleRow(item.toString())
}
