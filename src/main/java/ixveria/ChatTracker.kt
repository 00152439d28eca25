/*
 * Sends chat screen-view and chat-closed events to the AnalyticsTracker obtained from
 * LoggerHolder. Every event starts with the fixed Screen_chat name. The close events add the
 * automatic mode, the detection source and an event saying whether a message was sent before
 * closing. No state changes between calls, so the methods may be called in any order.
 */
package ixveria

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

/**
 * Objet chargé de tracker les actions liées à la fonction chat au sein de l'application.
 */
object ChatTracker {
    /** The object itself, for callers that reach it as an instance. */
    val instance: ChatTracker get() = this


    /**
     * Invoked anew on each call, so each event goes to whichever tracker LoggerHolder.logger
     * yields at that moment.
     */
    private var sessionProvider: () -> AnalyticsTracker = LoggerHolder::logger

    fun trackChatScreen() {
        sessionProvider().track(
            screenName,
        )
    }

    fun trackChatClosedSent() {
        sessionProvider().track(
            screenName,
            ChatMode.AUTOMATIC.value,
            ChatSource.DETECTION.value,
            ChatEvent.CHAT_CLOSED_WITH_SENDING_MESSAGE.value
        )
    }

    fun trackChatClosedUnsent() {
        sessionProvider().track(
            screenName,
            ChatMode.AUTOMATIC.value,
            ChatSource.DETECTION.value,
            ChatEvent.CHAT_CLOSED_WITHOUT_SENDING_MESSAGE.value
        )
    }

    private enum class ChatScreen(val value: String) {
        SCREEN_CHAT("Screen_chat"),
    }

    private enum class ChatMode(val value: String) {
        AUTOMATIC("automatic")
    }

    private enum class ChatSource(val value: String) {
        DETECTION("detection")
    }

    private enum class ChatEvent(val value: String) {
        CHAT_CLOSED_WITH_SENDING_MESSAGE("chatClosedWithSendingMessage"),
        CHAT_CLOSED_WITHOUT_SENDING_MESSAGE("chatClosedWithoutSendingMessage"),
    }

    private val screenName: String = ChatScreen.SCREEN_CHAT.value
}
