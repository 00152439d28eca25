package consent

import app.model.ConsentKind
import app.model.NoticeBundle
import java.net.URI

/**
 * A consent notice as the consent screen shows it: [content] holds its texts and its link.
 */
data class ConsentNotice(val content: ConsentNoticeContent) {
    companion object {
        /**
         * Reads [bundle] for a request of [kind]: a request that asks for consent gets the title,
         * text and both button labels ([NoticeSource.Ask]); the others get the title and the
         * label of their one button ([NoticeSource.Inform]). The bundle's link target becomes
         * [ConsentNoticeContent.link]. Absent texts are empty.
         */
        fun of(kind: ConsentKind, bundle: NoticeBundle): ConsentNotice {
            val texts = bundle.content
            val source = when (kind) {
                ConsentKind.ASK_FOR_CONSENT -> NoticeSource.Ask(
                    title = texts.headline.orEmpty(),
                    text = texts.bodyText.orEmpty(),
                    acceptLabel = texts.primaryLabel.orEmpty(),
                    declineLabel = texts.secondaryLabel.orEmpty(),
                )
                ConsentKind.INFORM_USER, ConsentKind.INTRODUCTION -> NoticeSource.Inform(
                    title = texts.headline.orEmpty(),
                    label = texts.primaryLabel.orEmpty(),
                )
            }
            val link = bundle.action.target?.let { LinkTarget(it.label, it.uri) }
            return ConsentNotice(ConsentNoticeContent(source, link))
        }
    }
}

/** The texts of a consent notice ([source]) and the link it may offer. */
data class ConsentNoticeContent(val source: NoticeSource, val link: LinkTarget?)

/** The texts of a consent notice, by what the request does. */
sealed class NoticeSource {
    /** A notice that informs: its title and the label of the button that goes on. */
    data class Inform(val title: String, val label: String) : NoticeSource()

    /** A notice that asks for consent: its title, text and the labels of both answers. */
    data class Ask(
        val title: String,
        val text: String,
        val acceptLabel: String,
        val declineLabel: String,
    ) : NoticeSource()
}

/** A link of a consent notice: the text it shows ([name]) and where it leads. */
data class LinkTarget(val name: String, val uri: URI)
