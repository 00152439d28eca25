package app.strings

/**
 * Another name for [StringLookup]: the native method that fills a holder's fields.
 */
object FieldLoader {

    /** Same as [StringLookup.a] with a class: registers [collection] under [row]. */
    @JvmStatic
    fun load(collection: Class<*>, row: Int) = StringLookup.a(collection, row)
}
