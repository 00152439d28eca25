/*
 * Holds a titled category with a RepresenteeType kind, an untyped item list and an enabled flag;
 * toString interleaves looked-up fragments with the fields.
 */
package app.model13

import app.strings.StringLookup

data class Category(val title: String, val subtitle: String, val kind: RepresenteeType, val items: List<*>, val enabled: Boolean) {

    override fun toString(): String = StringLookup.get(35700) + title + StringLookup.get(35701) + subtitle + StringLookup.get(35702) + kind + StringLookup.get(35703) + items + StringLookup.get(35704) + enabled + StringLookup.get(35705)
}
