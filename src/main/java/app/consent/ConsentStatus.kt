package app.consent

/**
 * The user's answer to the notification permission: given, refused or not asked yet.
 */
enum class ConsentStatus { GRANTED, DENIED, NOT_DETERMINED }
