/*
 * Serializable identity document record holding its type, number, issue and expiry dates, and
 * issuing country id.
 */
package app.model10

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Contextual fields need serializers registered in the serializers module, or serialization fails.
 */
@Serializable
data class IdentityDocument(
    @Contextual
    val documentType: DocumentType,
    val documentNumber: String,
    @Contextual
    val issueDate: LocalDate,
    @Contextual
    val expiryDate: LocalDate,
    val issuingCountryId: String
)
