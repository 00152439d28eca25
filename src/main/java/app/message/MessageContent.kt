package app.message

/**
 * What a message card shows.
 */
sealed class MessageContent {
    /** An information message with its [title]; [onClick] runs when the card is tapped. */
    data class Info(
        val title: String,
        val message: String,
        val onClick: () -> Unit,
    ) : MessageContent()
}
