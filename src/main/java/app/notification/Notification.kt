package app.notification

/**
 * A notification card: its [title], its [subtitle] and its image, greyed out while [disabled] with
 * the [disabledText] that says why.
 */
data class Notification(
    private val title: String,
    private val subtitle: String?,
    private val imageId: String?,
    private val disabled: Boolean = false,
    private val disabledText: String? = null,
) {
    fun title(): String = title

    fun subtitle(): String? = subtitle

    fun imageId(): String? = imageId

    fun isDisabled(): Boolean = disabled

    fun disabledText(): String? = disabledText
}

/** An entry of the notification list; the same type as [Notification]. */
typealias NotificationEntry = Notification
