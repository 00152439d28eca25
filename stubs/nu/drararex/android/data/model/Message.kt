// Stand-in for the chat SDK's message model (nu.drararex.android.data.model.Message); the SDK is
// not served by any registry. The app's MessageApi names it as a request and response body, and
// the in-tree chat list (chat.ChatMessageList) and carousel adapter (app.chat.MessageAdapter) call
// its shrunk one-letter members. Plain stand-in: each member hands back the value the message was
// made with; the SDK's JSON field names are not known, so nothing is read from the chat server.
package nu.drararex.android.data.model

import java.util.Date

/** One chat message, as the chat server sends and receives it. */
class Message(
    /** The message's id, by which ChatMessageList finds a message it already holds ([e]). */
    private val id: String? = null,
    /** When the message was sent; ChatMessageList puts a date item at each change of day ([d]). */
    private val date: Date? = null,
    /** The message's kind ([m]); ChatMessageList counts the messages of kind 0 as the conversation's own. */
    private val kind: Int = 0,
    /** The message's order mark ([o]); ChatMessageList passes over a first display item marked -1. */
    private val order: Int = 0,
    /** The message's local number, by which ChatMessageList replaces a message ([p]). */
    private val localId: Long = 0,
    /** The message's text; for the cursor item, the cursor. */
    private val text: String? = null,
    /** The message's extras ([k]). */
    private val extras: List<Any>? = null,
    /** The carousel items the message holds ([c]). */
    private val items: List<Message>? = null,
) {
    /** The carousel items; null when the message has none. */
    fun c(): List<Message>? = items

    /** When the message was sent. */
    fun d(): Date? = date

    /** The message's id. */
    fun e(): String? = id

    /** The message's extras. */
    fun k(): List<Any>? = extras

    /** The message's kind. */
    fun m(): Int = kind

    /** The message's order mark. */
    fun o(): Int? = order

    /** The message's local number. */
    fun p(): Long = localId

    companion object {
        /** The item that carries the message list's [cursor]. */
        @JvmStatic
        fun A(cursor: String): Message = Message(text = cursor)

        /** The date item shown with the messages of [date]'s day. */
        @JvmStatic
        fun z(date: Date?): Message = Message(date = date)
    }
}
