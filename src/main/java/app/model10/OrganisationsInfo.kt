/*
 * Serializable holder for an optional list of Organisation entries.
 */
package app.model10

import kotlinx.serialization.Serializable

/**
 * The null default lets decoding succeed when the list is absent.
 */
@Serializable
data class OrganisationsInfo(
  val organisationsInformation: List<Organisation>? = null
)
