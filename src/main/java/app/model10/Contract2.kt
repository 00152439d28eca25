package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.time.LocalDate
import java.util.UUID

/**
 * Represents a contract, containing its name, unique identifier,
 * creation date, attachments, and terms and conditions.
 *
 * @property contractName The name of the contract.
 * @property contractUUID A unique identifier for the contract, represented as a [UUID].
 * @property contractDateCreated The date the contract was created, represented as a [LocalDate].
 * @property contractAttachments A list of attachments associated with the contract, represented as [NamedLink2] objects.
 * @property termsAndConditions A list of terms and conditions associated with the contract, represented as [NamedLink2] objects.
 */
@Serializable
data class Contract2(
    val contractName: String,
    @Contextual val contractUUID: UUID,
    @Contextual val contractDateCreated: LocalDate,
    val contractAttachments: List<NamedLink2>,
    val termsAndConditions: List<NamedLink2>)
