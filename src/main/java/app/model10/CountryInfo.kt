/*
 * Serializable record of a country's coded and full names, plus two flags.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class CountryInfo(
  val codedName: String,
  val fullName: String,
  val isMostUsed: Boolean,
  val isMemberOfEEA: Boolean,
)
