/*
 * Serializable contract flags; agreement defaults to null when absent from input.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class ContractTerms(
    val isContractRead: Boolean,
    val isAgreedToTerms: Boolean? = null
)
