/*
 * Serializable consent request holding a required TPP name and consent type, with optional
 * validity, frequency, access flags, requested access and eligible accounts.
 */
package app.model10

import java.math.BigDecimal
import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class ConsentRequest2(
    val tppName: String,
    @Contextual
    val consentType: Option3,

    @Contextual
    val validUntil: LocalDate? = null,
    val recurringIndicator: Boolean? = null,
    @Contextual
    val frequencyPerDay: BigDecimal? = null,
    val withBalanceAccess: Boolean? = null,
    val withTransactionAccess: Boolean? = null,

    val requestedAccess: AccountsOverview? = null,
    val eligibleAccounts: List<DebtorAccount>? = null
)
