package strings

/**
 * Another name for [app.strings.StringLookup]: the same native lookup.
 */
object bk_2 {

    /** Same as [app.strings.StringLookup.a]. */
    @JvmStatic
    fun a(id: Int): String = app.strings.StringLookup.a(id)
}
