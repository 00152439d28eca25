package app.billing

/**
 * The user's permissions on a card's PIN setting.
 */
data class BookingSettings(
    val items: List<CardPermission>,
)
