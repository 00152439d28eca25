package app.strings

/**
 * Another name for [StringLookup]: the same native lookup.
 */
object Strings {

    /** Same as [StringLookup.a]. */
    @JvmStatic
    fun get(id: Int): String = StringLookup.a(id)
}
