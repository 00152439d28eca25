package app.strings

/**
 * Another name for [StringLookup]: the same two native methods.
 */
object StringDecoder {

    /** Same as [StringLookup.a]. */
    @JvmStatic
    fun decode(id: Int): String = StringLookup.a(id)

    /** Same as [StringLookup.a]. */
    @JvmStatic
    fun a(id: Int): String = StringLookup.a(id)

    /** Same as [StringLookup.a] with a class: registers [collection] under [row]. */
    @JvmStatic
    fun load(collection: Class<*>, row: Int) = StringLookup.a(collection, row)

    /** Same as [StringLookup.a] with a class: registers [collection] under [row]. */
    @JvmStatic
    fun register(collection: Class<*>, row: Int) = StringLookup.a(collection, row)

    /** Same as [StringLookup.a] with a class: registers [collection] under [row]. */
    @JvmStatic
    fun registerClass(collection: Class<*>, row: Int) = StringLookup.a(collection, row)
}
