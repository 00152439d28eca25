/*
 * Serializable data pairing a maturing account summary with reinvestment options, nominated bank
 * accounts and a flag recording whether a choice was made.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class ReinvestmentForm(
    val maturingAccountInformation: AccountSummary,
    val reinvestmentOptions: List<ReinvestmentOption>,
    val nominatedAccounts: List<BankAccount>,
    val choiceMade: Boolean
)
