/*
 * Mutable holder for a nullable filter and two nullable flags.
 */
package app.state3

import app.approval.DateFilter
import app.strings.StringLookup

class DraftSelection(
    var source: DateFilter? = null,
    var enabled: Boolean? = null,
    var visible: Boolean? = null
) {
    /**
     * Throws IllegalStateException via error() while source is still null.
     */
    fun requireSource(): DateFilter {
        return source ?: error(StringLookup.lookup(40739) + this + StringLookup.lookup(40740))
    }
}
