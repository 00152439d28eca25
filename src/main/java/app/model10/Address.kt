package app.model10

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * The value held in the address fields of Contact2, ContactDetails2, FormattedResult, MoveEntry,
 * SearchResult and TypedValue5. Its fields are the ones app.mapper9.ModelMapper builds it from and
 * reads back into app.model11.CheckoutInfo, field for field; as there, only title and reference
 * are required.
 */
@Serializable
data class Address(
    val title: String,
    val reference: String,
    val subtitle: String? = null,
    val description: String? = null,
    val footer: String? = null,
    val note: String? = null,
    val label: String? = null,
    val code: String? = null,
    val hint: String? = null,
    val hint2: String? = null,
    val token: String? = null,
    @Contextual val date: LocalDate? = null,
)
