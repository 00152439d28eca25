package app.billing

/**
 * The user's permissions on a card's block setting.
 */
data class Payload(
    val entries: List<CardPermission>,
)
