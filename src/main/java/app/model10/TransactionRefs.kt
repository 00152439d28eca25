/*
 * Optional transaction id list; an absent field decodes to null, not an empty list.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class TransactionRefs(val txIds: List<String>? = null)
