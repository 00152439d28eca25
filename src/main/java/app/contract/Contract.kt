/*
 * Serializable contract holding holder details, accounts, installment plans, amount limits and
 * terms text.
 */
package app.contract

import app.finance.CurrencyAmount
import kotlinx.serialization.Serializable

/**
 * Account and InstallmentPlan elements must also be serializable for this class to serialize.
 */
@Serializable
data class Contract(
    val isChildContract: Boolean,
    val name: String,
    val email: String,
    val accounts: List<Account>,
    val terms: List<InstallmentPlan>,
    val maximumAmount: CurrencyAmount,
    val minimumAmount: CurrencyAmount,
    val termsAndConditions: List<String>,
)
