/*
 * Pairs an optional label with a list of accounts as a value type; two batches match only when
 * both label and list are equal.
 */
package bulk

import app.account6.Account
import app.strings.StringLookup

class Batch(val label: String?, val items: List<Account>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Batch) return false
        val that = other
        if (label != that.label) return false
        if (items != that.items) return false
        return true
    }

    override fun hashCode(): Int {
        // A null label contributes 0, so unlabelled batches hash by their items alone.
        var result = label?.hashCode() ?: 0
        result = result * 31 + items.hashCode()
        return result
    }

    override fun toString(): String {
        val label = this.label
        val items = this.items
        return StringLookup.lookup(27177) + label + StringLookup.lookup(27178) + items + StringLookup.lookup(27179)
    }
}
