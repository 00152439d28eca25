package app

/**
 * Another name for [app.strings.StringLookup]: the same native lookup.
 */
object StringCipher {

    /** Same as [app.strings.StringLookup.a]. */
    @JvmStatic
    fun decode(id: Int): String = app.strings.StringLookup.a(id)
}
