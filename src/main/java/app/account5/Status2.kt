/*
 * Status values are singletons; only Pending, Accepted and Declined also carry the Actionable
 * marker.
 */
package app.account5

import app.strings.StringLookup

sealed class Status2 {
    object Pending : Status2(), Actionable
    object Accepted : Status2(), Actionable
    object Declined : Status2(), Actionable
    object Expired : Status2()
    object Cancelled : Status2()
    object Closed : Status2()
    data object Unavailable : Status2() {
        override fun toString(): String {
            // Overrides the generated data object name with text from StringLookup.
            return StringLookup.lookup(12593)
        }
    }

    interface Actionable
}
