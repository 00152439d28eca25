// Stand-in for the chat SDK's paging part of a message-page response
// (nu.drararex.android.data.net.response.DrararexPaging); the SDK is not served by any registry.
// chat.ChatMessageList keeps it and stores it as JSON. Plain stand-in: the SDK's JSON field names
// are not known.
package nu.drararex.android.data.net.response

/** Where the next page of messages starts, if there is one. */
class DrararexPaging(
    private val next: String? = null,
) {
    /** The start of the next page; null when there is no further page. */
    fun a(): String? = next
}
