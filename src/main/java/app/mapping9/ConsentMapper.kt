package app.mapping9

import app.endpoint.ErrorFormatter
import app.logging.AppLog
import app.model.ConsentDecision
import app.model.ConsentItem
import app.model.ConsentKind
import app.model.LinkTarget
import app.model.NoticeAction
import app.model.NoticeBundle
import app.model.NoticeContent
import app.model.NoticeSource
import app.model10.ActionList
import app.model10.Channel
import app.model10.ConsentRequest
import app.model10.NoticeDto
import app.strings.StringLookup
import java.net.URI

/**
 * Factory with methods to create consent items (and lists therof) for the domain.
 */
object ConsentMapper {

	/**
	 * Maps the given [decision] made by the user to an [app.model10.Channel]
	 * where [app.model.ConsentDecision.Custom] is not supported.
	 */
	fun toDtoChoice(decision: ConsentDecision): Channel = when (decision) {
		ConsentDecision.Default -> Channel.DefaultChannel
		ConsentDecision.Legacy -> Channel.LegacyChannel
		// Custom has no channel to send, so asking for it throws IllegalArgumentException. Only
		// Default and Legacy map.
		ConsentDecision.Custom ->
			throw IllegalArgumentException(
				ErrorFormatter.formatSimpleError(ConsentDecision::class, StringLookup.decode(43575)))
	}

	/**
	 * Maps the given [ConsentRequest] to a domain [ConsentItem].
	 */
	fun toDomainItem(request: ConsentRequest) = ConsentItem(
		kind = toDomainKind(request.action),
		choice = request.purpose?.let { toDomainChoice(it) },
		bundle = toDomainNotice(request.wording),
		continueWithoutConsent = request.allowContinueWithoutConsent
	)

	/**
	 * Maps the given [DTO action][action] to a domain [ConsentKind].
	 */
	fun toDomainKind(action: ConsentRequest.ConsentAction): ConsentKind = when (action) {
		ConsentRequest.ConsentAction.Essential -> ConsentKind.ASK_FOR_CONSENT
		ConsentRequest.ConsentAction.Accept -> ConsentKind.INFORM_USER
		ConsentRequest.ConsentAction.Decline -> ConsentKind.INTRODUCTION
		is ConsentRequest.ConsentAction.Custom ->
			throw IllegalArgumentException(
				ErrorFormatter.formatSimpleError(ConsentRequest.ConsentAction::class, action.value))
	}

	/**
	 * Maps the valid selections received from the server (DTO) to the domain
	 * consent decisions. Unknown values are logged and mapped to
	 * [ConsentDecision.Custom].
	 */
	fun toDomainChoice(channel: Channel): ConsentDecision = when (channel) {
		Channel.DefaultChannel -> ConsentDecision.Default
		Channel.LegacyChannel -> ConsentDecision.Legacy
		is Channel.CustomChannel -> {
			AppLog.logger.warn(ErrorFormatter.formatSimpleError(Channel::class, channel.value))
			ConsentDecision.Custom
		}
	}

	/**
	 * Creates the domain model for a consent notice from the full DTO.
	 */
	@Suppress("HardCodedStringLiteral")
	fun toDomainNotice(notice: NoticeDto): NoticeBundle {
		// A link kind makes linkHref mandatory. Without it, the whole notice fails with
		// IllegalArgumentException.
		val source = if (null != notice.linkKind)
			NoticeSource.Linked(
				notice.linkTitle,
				notice.linkText,
				notice.linkKind,
				notice.linkHref ?: throw IllegalArgumentException(
					ErrorFormatter.formatError(NoticeDto::class, StringLookup.decode(43580)).toString()
				)
			)
		else
			NoticeSource.Plain(notice.linkTitle, notice.linkText)

		val target = when {
			// Both label and URL must be non-empty to build a target. URI throws
			// URISyntaxException on a malformed URL.
			notice.linkLabel.isNullOrEmpty() || notice.linkUrl.isNullOrEmpty() -> null
			else -> LinkTarget(notice.linkLabel!!, URI(notice.linkUrl))
		}

		val action = NoticeAction(source, target)
		val content = NoticeContent(
			notice.headline,
			notice.bodyText,
			notice.footerText,
			notice.primaryLabel,
			notice.secondaryLabel
		)
		return NoticeBundle(action, content)
	}

	/**
	 * Creates the list with domain models for the given [actions]
	 */
	fun toDomainList(actions: ActionList): List<ConsentItem> =
		actions.actions.map { toDomainItem(it) }
}

/** [ConsentMapper.toDtoChoice] as an extension, the form the flow sources call. */
fun ConsentDecision.dtoAction(): Channel = ConsentMapper.toDtoChoice(this)

/** [ConsentMapper.toDomainList] as an extension, the form the flow sources call. */
fun ActionList.dtoActionList(): List<ConsentItem> = ConsentMapper.toDomainList(this)
