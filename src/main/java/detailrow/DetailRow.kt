package detailrow

/** The rows of a detail list. */
object DetailRow {
    /** One row: a [title] and its value text ([subtitle]). */
    data class Item(val title: String, val subtitle: String)
}
