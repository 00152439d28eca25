/*
 * Holds an account kind together with grid settings (column count, row count, gap, padding) as a
 * value object. Equality and hash code both cover all five fields. The text form mixes the fields
 * with fragments taken from StringLookup.
 */
package app.layout3

import app.account6.AccountConfig.AccountType
import app.strings.StringLookup

class LayoutParams(
    val kind: AccountType,
    val columnCount: Int,
    val rowCount: Int,
    val gap: Int,
    val padding: Int
) {
    /** The form in which accounts are identified; the same as [kind]. */
    val accountType: AccountType get() = kind

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LayoutParams) return false

        if (kind != other.kind) return false
        if (columnCount != other.columnCount) return false
        if (rowCount != other.rowCount) return false
        if (gap != other.gap) return false
        if (padding != other.padding) return false

        return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31, starting from the kind's hash.
     * Because this uses the same five fields as equals, equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = kind.hashCode()
        result = 31 * result + columnCount
        result = 31 * result + rowCount
        result = 31 * result + gap
        result = 31 * result + padding
        return result
    }

    /**
     * Six looked-up fragments surround and separate the five fields, which appear in declaration
     * order.
     */
    override fun toString(): String {
        return StringLookup.get(
            20983
        ) + kind + StringLookup.get(
            20984
        ) + columnCount + StringLookup.get(
            20985
        ) + rowCount + StringLookup.get(
            20986
        ) + gap + StringLookup.get(
            20987
        ) + padding + StringLookup.get(
            20988
        )
    }
}
