/*
 * Serializable holder for a list of txIds strings; the list defaults to null, so input may omit
 * it.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class TxIdList(
    val txIds: List<String>? = null
)
