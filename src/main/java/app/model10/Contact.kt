package app.model10

import kotlinx.serialization.Serializable

/**
 * An address-book contact. Only code is required; the address is the formatted account, placed by
 * bank code, owner flag or IBAN. telephoneNumber and email are flags.
 */
@Serializable
data class Contact(
    val code: String,
    val address: String? = null,
    val bankAccountNumber: String? = null,
    val bankAccountHolder: String? = null,
    val bankCode: String? = null,
    val bic: String? = null,
    val city: String? = null,
    val telephoneNumber: Boolean? = null,
    val email: Boolean? = null,
    val firstName: String? = null,
    val owner: Boolean? = null,
)
