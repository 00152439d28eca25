/*
 * Builds an EndpointList from explanation items. A present link URL is parsed with the URI
 * constructor, which throws on malformed syntax.
 */
package app.mapper2

import app.domain.EndpointList
import app.model10.ExplanationItems
import java.net.URI

object DocumentMapper2 {
    fun toDocument(explanationItems: ExplanationItems) = EndpointList(
        entries = explanationItems.items.toList(),
        endpoint = explanationItems.explanationLinkUrl?.let(::URI)
    )
}
