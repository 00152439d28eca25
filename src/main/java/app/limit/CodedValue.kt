/*
 * Pairs a string code with an integer and defines value equality over both, so two instances
 * holding the same pair are equal and hash alike; toString places each field between looked-up
 * text fragments.
 */
package app.limit

import app.strings.StringLookup

class CodedValue(val code: String, val precision: Int) {
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CodedValue) return false
        
        if (code != other.code) return false
        if (precision != other.precision) return false
        
        return true
    }

    
    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + precision.hashCode()
        return result
    }

    
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(StringLookup.decode(12522)).append(code).append(StringLookup.decode(12523)).append(precision).append(StringLookup.decode(12524))
        return sb.toString()
    }
}
