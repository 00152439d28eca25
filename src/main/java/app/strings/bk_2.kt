package app.strings

/**
 * Another name for [StringLookup]: the same two native methods.
 */
object bk_2 {

    /** Same as [StringLookup.a]. */
    @JvmStatic
    fun a(id: Int): String = StringLookup.a(id)

    /** Same as [StringLookup.a] with a class: registers [collection] under [row]. */
    @JvmStatic
    fun a(collection: Class<*>, row: Int) = StringLookup.a(collection, row)
}
