/*
 * Serializable record of accepted terms: the person's full name, the accepted text and a list of
 * link entries.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
public data class TermsAcceptance(
    val personFullName: String,
    val acceptanceText: String,
    val additionalUrls: List<LinkEntry>,
)
