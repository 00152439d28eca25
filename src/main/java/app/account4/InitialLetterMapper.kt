/*
 * Maps a country to the uppercased first character of its name.
 */
package app.account4

import app.finance.Country
import app.strings.bk_2

internal object InitialLetterMapper {
    fun initialOf(e: Country): String {
        val name = requireNotNull(e.name) { bk_2.a(15230) }
        // A null name throws via requireNotNull; an empty name yields a fixed fallback string
        // instead.
        return name.firstOrNull()?.toString()?.uppercase() ?: bk_2.a(15229)
    }
}
