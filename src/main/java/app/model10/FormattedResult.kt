/*
 * Serializable result that pairs an optional subtype, an address value and its formatted lines,
 * each null by default.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class FormattedResult(
    @Contextual val subtype: Mode? = null,
    val value: Address? = null,
    val formattedValue: List<String>? = null
){
    override fun toString(): String {
   return StringLookup.lookup(34376)+subtype+
		 StringLookup.lookup(34377)+value+
		 StringLookup.lookup(34378)+formattedValue+
		 StringLookup.lookup(34379)
	
	}
}
