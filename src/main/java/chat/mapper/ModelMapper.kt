/*
 * Converts a feed Notification into app.banner.Notification, with a when expression for each
 * enum-like field: category, read strategy and button appearance. Custom values that are not
 * recognised are logged and replaced by a default, so only mapChatMessage can throw: it rejects
 * the WHISPER type, and ActionMapper.mapAction can throw too. mapChatMessage maps the category
 * first, builds and sorts the buttons through ActionMapper, and then writes the body text from the
 * content and whether every button is supported.
 */
package chat.mapper

import app.banner.Banner
import app.banner.Banner.ButtonStyle
import app.banner.DialogStatus
import app.banner.MessageType
import app.endpoint.ErrorFormatter
import app.logging.AppLog
import app.model10.ButtonAction.ButtonAppearance
import app.model10.Notification
import app.strings.StringLookup

object ModelMapper {

    /**
     * Both a null appearance and a CustomAppearance log their value (null for the null case) and
     * render as a primary button.
     */
    fun mapButtonStyle(appearance: ButtonAppearance?): ButtonStyle =
        when(appearance) {
            // Options A, B and C are the link, primary and secondary button appearances.
            ButtonAppearance.AppearanceOptionA -> ButtonStyle.LINK
            ButtonAppearance.AppearanceOptionB -> ButtonStyle.PRIMARY_BUTTON
            ButtonAppearance.AppearanceOptionC -> ButtonStyle.SECONDARY_BUTTON
            is ButtonAppearance.CustomAppearance, null -> {
                // Fallback to default and log error
                AppLog.logger.log(ErrorFormatter.formatSimpleError(
                    ButtonAppearance::class,
                    appearance?.value
                ))
                ButtonStyle.PRIMARY_BUTTON
            }
        }

    /**
     * News maps to WHISPER, so require throws IllegalArgumentException for every News notification
     * before any button is mapped.
     */
    fun mapChatMessage(notification: Notification): app.banner.Notification {
        val messageType = mapMessageType(notification.category)
        require(messageType != MessageType.WHISPER) {
            ErrorFormatter.formatErrorDetail(
                app.banner.Notification::class,
                StringLookup.lookup(39404),
                messageType,
                shouldRedactDetail = false
            )
        }
        // Actions for which ActionMapper gives null are left out, and a null actions list becomes
        // empty; the rest are ordered by the natural order of their appearance.
        val buttons = (notification.actions?.mapNotNull(ActionMapper::mapAction)
            ?.sortedBy {
                it.appearance
            } ?: emptyList<Banner>())
        val unsupportedButtons = buttons
            .filter { !it.type.isSupported }

        // Any unsupported action hides all buttons and appends the first unsupported one's fallback text
        val isSupported = unsupportedButtons.isEmpty()
        val buttonsToRender = if(isSupported) buttons else emptyList()
        // first() always finds an element here, because isSupported is false only when
        // unsupportedButtons has at least one. For example, content "Hi" with one unsupported
        // button whose fallback is "Update" ends up as "Hi" + lookup(39403) + "Update". Empty
        // content uses lookup(39402) in place of lookup(39403), and when all buttons are supported
        // the body is the content + lookup(39402).
        var messageBody = if(isSupported) {
            StringLookup.lookup(39402)
        } else {
            when {
                notification.content.isNullOrEmpty() ->
                    StringLookup.lookup(39402)
                else -> StringLookup.lookup(39403)
            } + unsupportedButtons.first().fallbackContent
        }
        // The original content goes in front of the chosen suffix, and null content counts as an
        // empty string.
        messageBody = (notification.content ?: "") + messageBody

        return app.banner.Notification(
            id = notification.id,
            category = messageType,
            title = notification.title,
            content = messageBody,
            actions = buttonsToRender,
            deletable = notification.deletable,
            markAsReadStrategy = mapExpansionState(notification.markAsReadStrategy),
            read = notification.read,
            timestamp = notification.timestamp,
        )
    }

    /**
     * A custom read strategy is logged and becomes UNKNOWN; each of the four known strategies has
     * its own fixed status.
     */
    fun mapExpansionState(readStrategy: Notification.ReadStrategy): DialogStatus =
        when (readStrategy) {
            Notification.ReadStrategy.Manual -> DialogStatus.NONE
            Notification.ReadStrategy.OnOpen -> DialogStatus.EXPANDED
            Notification.ReadStrategy.OnScroll -> DialogStatus.PRIMARY_ACTION_INVOKED
            Notification.ReadStrategy.Auto -> DialogStatus.SHOWN_IN_VIEW
            is Notification.ReadStrategy.CustomReadStrategy -> {
                // Fallback to default and log error
                AppLog.logger.log(ErrorFormatter.formatSimpleError(
                    Notification.ReadStrategy::class,
                    readStrategy.value
                ))
                DialogStatus.UNKNOWN
            }
        }

    /**
     * A custom category is logged and becomes UNKNOWN, which mapChatMessage accepts, unlike
     * WHISPER.
     */
    fun mapMessageType(category: Notification.Category): MessageType =
        when (category) {
            Notification.Category.Reminder -> MessageType.HALT
            Notification.Category.Promotion -> MessageType.SHOUT
            Notification.Category.News -> MessageType.WHISPER
            Notification.Category.Message2 -> MessageType.MESSAGE
            is Notification.Category.CustomCategory -> {
                // Fallback to default and log error
                AppLog.logger.log(ErrorFormatter.formatSimpleError(
                    Notification.Category::class,
                    category.value
                ))
                MessageType.UNKNOWN
            }
        }
}
