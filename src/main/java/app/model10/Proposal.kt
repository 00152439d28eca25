package app.model10

import kotlinx.serialization.Serializable

/**
 * Only footer may be absent; SummaryItem and DocumentLinks need serializers too.
 */
@Serializable
data class Proposal(
    val title: String,
    val summary: List<SummaryItem>,
    val contract: DocumentLinks,
    val termsAndConditions: List<String>,
    val footer: String? = null,
)
