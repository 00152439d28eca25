/*
 * Turns one server ButtonAction into what a banner can show: mapActionType picks a BannerAction
 * from the action type, and mapAction wraps that choice in a Banner with a caption, fallback text
 * and button style. ModelMapper.mapChatMessage calls mapAction once for each action of a
 * notification and drops the nulls it returns.
 */
package chat.mapper

import app.banner.Banner
import app.banner.Banner.BannerAction
import app.banner.Banner.BannerAction.NavigateTo
import app.banner.Banner.BannerAction.OpenExternalUrl
import app.banner.Banner.BannerAction.OpenUrl
import app.banner.Banner.BannerAction.StartQuestionnaire
import app.banner.Banner.Destination
import app.domain.QuestionnaireType
import app.endpoint.ErrorFormatter
import app.logging.AppLog
import app.model10.ButtonAction
import app.strings.StringLookup

object ActionMapper {

    /**
     * A null result comes only from the URL, external URL and questionnaire cases when url or
     * argumentId is missing. Every other type that is not handled resolves to Ignore instead of
     * null, so its button is still built.
     */
    fun mapActionType(action: ButtonAction): BannerAction? = when (action.actionType) {
        ButtonAction.ActionType.SecureMessages -> NavigateTo(Destination.SECURE_MESSAGES)
        ButtonAction.ActionType.ExternalUrl -> action.url?.let(::OpenExternalUrl)
        ButtonAction.ActionType.Url -> action.url?.let(::OpenUrl)
        ButtonAction.ActionType.FullBindingFlow -> NavigateTo(Destination.FULL_BINDING_FLOW)
        ButtonAction.ActionType.FullBindingFlowRetry -> NavigateTo(Destination.FULL_BINDING_FLOW_RETRY)
        ButtonAction.ActionType.Onboarding -> NavigateTo(Destination.ONBOARDING)
        ButtonAction.ActionType.DismissBanner -> BannerAction.Dismiss
        ButtonAction.ActionType.CddPrivateOutreach -> NavigateTo(Destination.CDD_PRIVATE_OUTREACH)
        ButtonAction.ActionType.RejectedPayment -> NavigateTo(Destination.REJECTED_PAYMENT)
        ButtonAction.ActionType.InsufficientBalancePayment -> NavigateTo(Destination.INSUFFICIENT_BALANCE_PAYMENT)
        ButtonAction.ActionType.InvestmentAppropriatenessTest -> action.argumentId?.let {
            StartQuestionnaire(
                productId = it,
                questionnaireType = QuestionnaireType.INVESTMENT_APPROPRIATENESS_TEST.code
            )
        }
        ButtonAction.ActionType.Downloads -> NavigateTo(Destination.DOWNLOADS)
        is ButtonAction.ActionType.ActionTypeOption37 -> {
            // ActionTypeOption37 gets its raw value logged as an error before being ignored; the
            // else branch ignores other types silently.
            AppLog.logger.log(ErrorFormatter.formatSimpleError(
                ButtonAction.ActionType::class, action.actionType.value))
            BannerAction.Ignore
        }
        else -> BannerAction.Ignore
    }

    /**
     * When mapActionType gives null, no Banner is built. A missing caption falls back to a
     * looked-up default, but a missing fallbackContent makes requireNotNull throw
     * IllegalArgumentException, and its message is only formatted in that case.
     */
    fun mapAction(action: ButtonAction): Banner? = mapActionType(action)?.let {
        Banner(
            it,
            action.caption ?: StringLookup.lookup(39342),
            requireNotNull(action.fallbackContent) {
                ErrorFormatter.formatError(
                    ButtonAction::class,
                    StringLookup.lookup(39343)
                )
            },
            ModelMapper.mapButtonStyle(action.actionButtonAppearance)
        )
    }
}
