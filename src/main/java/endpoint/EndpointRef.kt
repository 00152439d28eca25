/*
 * Pairs a SortOrder kind with a string key as a value type; equality and hashing cover both, so
 * refs with equal kind and key are interchangeable as map keys.
 */
package endpoint

import app.strings.StringLookup

class EndpointRef(val kind:SortOrder, val key:String){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EndpointRef) return false

        if (kind != other.kind) return false
        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        var result = kind.hashCode()
        result = 31 * result + key.hashCode()
        return result
    }

    override fun toString(): String {
        return StringLookup.lookup(39932) + kind + StringLookup.lookup(39933) + key + StringLookup.lookup(
            39934
        )
    }
}
