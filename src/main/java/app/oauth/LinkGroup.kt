package app.oauth

import java.net.URI

/**
 * A group of products under one label, with an optional page of more information.
 */
data class LinkGroup(
    val additionalInfoUrl: URI?,
    val actionLabel: String,
    val accountsInGroup: List<ProviderConfig>,
)
