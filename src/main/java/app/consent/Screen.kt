package app.consent

import app.contact.AddressMode
import app.data.raw.BankAccount
import app.finance.CurrencyAmount
import kotlinx.serialization.Serializable

/**
 * Sealed, so a when over Screen can list these five cases without an else branch, and the compiler
 * flags any that are missed.
 */
sealed class Screen {

    @Serializable
    data class AmountRangeStep(
        val existingCounterAccount: List<BankAccount>,
        val minimumAmount: CurrencyAmount,
        val maximumAmount: CurrencyAmount,
    ) : Screen()

    @Serializable
    data class ContactStep(
        val childName: String?,
        val contactDetailsType: AddressMode,
        val contextualInfoTopic: String,
    ) : Screen()

    @Serializable
    data class MessageStep(val message: String) : Screen()

    @Serializable
    data object Cancel : Screen()

    @Serializable
    object Accepted : Screen()
}
