/*
 * Serializable wrapper holding a list of YearLabel entries under the key taxyears.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class TaxYearList(val taxyears: List<YearLabel>)
