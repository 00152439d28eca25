/*
 * Serializable record with a required list of foreign TaxResidence entries plus five nullable
 * fields.
 */
package app.model10

import kotlinx.serialization.Serializable

/**
 * The null defaults let decoding succeed when any of those five keys are absent.
 */
@Serializable
data class TaxResidency(
    val foreignTaxCountries: List<TaxResidence>,
    val domesticTaxResident: Boolean? = null,
    val nationalInsuranceNumber: String? = null,
    val hasNationalInsuranceNumber: Boolean? = null,
    val usPerson: Boolean? = null,
    val usTin: String? = null,
)
