package app.message

/**
 * What a message card shows.
 */
sealed class MessageContent {
    /**
     * An information message with its [title] and a switch in the [checked] state;
     * [onCheckedChange] receives the new state when the switch is toggled.
     */
    data class Info(
        val title: String,
        val checked: Boolean,
        val onCheckedChange: (Boolean) -> Unit,
    ) : MessageContent()
}
