/*
 * Builds a country's row key from its dial code and name, joined by fixed strings.
 */
package app.account4

import app.finance.Country
import app.list.Row
import app.strings.bk_2

internal object ItemKeyMapper {
    fun toKey(e: Country): Row = Row.SingleRow("${bk_2.a(14849)}${e.dialCode}${bk_2.a(14850)}${e.name}")
}
