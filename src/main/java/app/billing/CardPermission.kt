package app.billing

/**
 * What the user may do with a card setting; [UNKNOWN] stands for a scope the app does not know.
 */
enum class CardPermission {
    VIEW_CARD_SETTING,
    CHANGE_CARD_SETTING,
    CANCEL_CARD_SETTING,
    UNKNOWN
}
