/*
 * Data record holding three name strings; its toString joins them between four looked-up text
 * pieces.
 */
package mrz

import app.strings.StringLookup

internal data class MrzNames(
    val first: String,
    val second: String,
    val third: String
) : RecordBase() {

    override fun toString(): String {
        return StringLookup[36752] + first + StringLookup[36753] + second + StringLookup[36754] + third + StringLookup[36755]
    }
}
