/*
 * Serializable wrapper around one Boolean field, hasSameAddressAsLegalRepresentative.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class SameAddressFlag(
    val hasSameAddressAsLegalRepresentative: Boolean

    )
