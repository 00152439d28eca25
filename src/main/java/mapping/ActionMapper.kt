/*
 * Turns a TemplateMessage into a navigation target. The template id picks which optional payload
 * field is read and which map function builds the target. Custom ids are logged through
 * ErrorFormatter and yield null. Three of the map functions start their label with a string from
 * bk_2.a and parse a URI from the payload.
 */
package mapping

import app.endpoint.ErrorFormatter
import app.logging.AppLog
import app.model10.ContentLink
import app.model10.ContentLink2
import app.model10.LinkAction
import app.model10.MeasurementDescriptor
import app.model10.TemplateMessage
import app.model10.TemplateMessage.StandardTemplateId
import app.model10.TemplateMessage.StandardTemplateId.CustomTemplateId
import app.model10.TextHolder2
import app.nav.model.DeepLinkTarget
import app.nav.model.ExternalLinkTarget
import app.nav.model.NamedUriTarget
import app.nav.model.NavigationTarget
import app.nav.model.ScreenTarget
import app.nav.model.UriTarget

import app.strings.bk_2

import java.net.URI

object ActionMapper {

    // Unknown template ids are logged and yield no target.
    fun toModel(message: TemplateMessage): NavigationTarget? = when (message.templateId) {
        // For standard ids, let returns null when the payload field is null and does not call the
        // mapper.
        StandardTemplateId.A -> message.error?.let { mapBasic(it) }
        StandardTemplateId.B -> message.explanation?.let { mapLinkAction(it) }
        StandardTemplateId.C -> message.insufficientShares?.let { mapPrefixed(it) }
        StandardTemplateId.D -> message.metricWording?.let { mapInfo(it) }
        StandardTemplateId.E -> message.time?.let { mapExtended(it) }
        is CustomTemplateId -> {
            AppLog.logger.log(
                ErrorFormatter.formatSimpleError(
                    StandardTemplateId::class,
                    message.templateId.value
                )
            )
            null
        }
    }

    fun mapBasic(
        textHolder: TextHolder2
    ): ScreenTarget {
        val content: String = textHolder.content
        return ScreenTarget(content)
    }

    fun mapLinkAction(
        link: LinkAction
    ): UriTarget {
        val label: String = bk_2.a(14088) + link.name
        // java.net.URI throws URISyntaxException on a malformed string and nothing here catches
        // it, so toModel fails instead of returning null.
        val uri: URI = URI(link.uri)
        return UriTarget(label, uri)
    }

    fun mapPrefixed(
        content: ContentLink
    ): NamedUriTarget {
        val title: String = content.content
        val label: String = bk_2.a(14090) + content.linkText
        val uri: URI = URI(content.linkURL)
        return NamedUriTarget(title, label, uri)
    }

    fun mapInfo(
        measurement: MeasurementDescriptor
    ): DeepLinkTarget {
        val pending: String = measurement.description
        val confirm: String? = measurement.equivalence
        val asset: String = measurement.icon.value
        val script: String = measurement.measurement
        // Arguments go in the order measurement, description, equivalence, icon value, and
        // equivalence may be null.
        return DeepLinkTarget(script, pending, confirm, asset)
    }

    fun mapExtended(
        content: ContentLink2
    ): ExternalLinkTarget {
        val title: String = content.content
        val label: String = bk_2.a(14093) + content.linkText
        val uri: URI = URI(content.linkURL)
        val asset: String = content.icon.value
        return ExternalLinkTarget(title, label, uri, asset)
    }
}

/** [ActionMapper.toModel] as an extension, as the section mappers call it. */
fun TemplateMessage.toModel(): NavigationTarget? = ActionMapper.toModel(this)
