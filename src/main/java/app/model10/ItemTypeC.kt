/*
 * Serializable pair of optional strings; each defaults to null when absent from input.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
public data class ItemTypeC(val nlBE: String? = null, val frBE: String? = null)
