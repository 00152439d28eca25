package app.rows

/** What one row of a list section shows. */
sealed class RowModel {
    /**
     * A row with [title] over an optional [subtitle]; a null [onClick] leaves the row without a
     * click action. [tag] is the row's test tag.
     */
    data class Item(
        val title: String,
        val subtitle: String? = null,
        val onClick: (() -> Unit)? = null,
        val tag: String? = null,
    ) : RowModel()
}
