package app.receipt

/**
 * The known name prefixes that [app.settings4.QueryStore] splits off the front of a name.
 *
 * The table's entries are hidden values of the app that can't be had here, so it holds none:
 * no prefix is split off, and the whole value goes to the extra field, as QueryStore does for
 * a value without a known prefix.
 */
object PrefixTable {

    /** The prefixes in table order; empty (see the object). */
    fun prefixes(): List<String> = emptyList()
}
