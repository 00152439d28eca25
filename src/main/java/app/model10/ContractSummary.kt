/*
 * Serializable contract summary holding an identifier, creation and signing dates, and documents,
 * all of them required.
 */
package app.model10

import java.time.LocalDate
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class ContractSummary(
    val contractUUID: @Contextual UUID,
    val contractDateCreated: @Contextual LocalDate,
    val contractDateSigned: @Contextual LocalDate,
    val contractDocuments: List<ContractDocument>
)
