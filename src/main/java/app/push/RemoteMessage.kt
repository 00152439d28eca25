package app.push

/**
 * The forms a push message takes between its arrival and its handlers.
 */
sealed interface RemoteMessage {
    /** A push message as it is handed to the handlers. */
    sealed interface Message : RemoteMessage

    /**
     * A received push: its [text] in the clear and, when the payload was encrypted, the
     * [encrypted] parts to decrypt.
     */
    data class Content(val text: String, val encrypted: Encrypted? = null) : RemoteMessage {
        /** The kind of push, [text], as the messaging service compares it. */
        fun messageType(): String = text
    }

    /** The parts of an encrypted payload. */
    data class Encrypted(val cipherText: String, val key: String, val iv: String)

    /**
     * A push ready for the handlers: built from the clear [data] (its type) and the decrypted
     * [digest] (its payload, null when the push carried none).
     */
    class PushEvent(data: String, digest: String?) : Message {
        /** The kind of push, compared by each handler's canHandle. */
        val type: String = data

        /** The decrypted payload, or null. */
        val data: String? = digest
    }
}
