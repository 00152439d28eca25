/*
 * Plain BaseRecord with a name, items and a private tag.
 */
package app.sdk.documents

data class Item(
    override val name: String,
    override val items: List<Any>,
    private val tag: String
) : BaseRecord(name, items)
