/*
 * Maps an ActionLabel onto a DocumentLink.DocumentType, and wraps a ResourceLink into a
 * DocumentLink that carries that type and the link's url unchanged.
 */
package app.mapper2

import app.domain.DocumentLink
import app.endpoint.ErrorFormatter
import app.model10.ActionLabel
import app.model10.ResourceLink

internal object DocumentTypeMapper {

    /**
     * Each fixed label has its own document type, and the when has no else branch, so any new
     * ActionLabel case needs a branch here before this compiles.
     */
    fun mapType(
        label: ActionLabel
    ): DocumentLink.DocumentType = when (label) {
        ActionLabel.Primary -> DocumentLink.DocumentType.ESSENTIAL_INFO
        ActionLabel.Secondary -> DocumentLink.DocumentType.LOOK_THROUGH
        ActionLabel.Tertiary -> DocumentLink.DocumentType.MORE_INFO
        ActionLabel.Danger -> DocumentLink.DocumentType.PRE_BUY_INFO
        ActionLabel.Success -> DocumentLink.DocumentType.PRE_SELL_INFO
        ActionLabel.Warning -> DocumentLink.DocumentType.PROSPECTUS
        ActionLabel.Info -> DocumentLink.DocumentType.PROSPECTUS_SUMMARY
        ActionLabel.Disabled -> DocumentLink.DocumentType.WEBVIEW
        is ActionLabel.Custom -> {
            // A Custom label has no known type, so its raw value is logged as a warning and
            // UNKNOWN is returned instead of failing the mapping.
            app.endpoint.Log.rootTree.warn(
                ErrorFormatter.formatSimpleError(ActionLabel::class, label.value)
            )
            DocumentLink.DocumentType.UNKNOWN
        }
    }

    fun mapTypeEntry(type: ResourceLink): DocumentLink = run {
        // Only the type is converted; type.url is passed through as it is.
        val docType = mapType(type.type)
        DocumentLink(
            type = docType,
            link = type.url
        )
    }
}
