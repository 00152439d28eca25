/*
 * Holds direct debit settings as one serializable object; the last three properties default to
 * null, so input may omit them.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class DirectDebitSettings(
    val title: String,
    val helpPage: String,
    val maxCounterAccounts: Int,
    val directDebitApprovalRequired: Boolean,
    val showRequirementCheckbox: Boolean,
    val directDebitApprovalWording: String? = null,
    val requirementCheckboxWording: String? = null,
    val accounts: List<Counterparty>? = null
)
