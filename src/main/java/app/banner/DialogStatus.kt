package app.banner

/** When a shown [Notification] counts as read. */
enum class DialogStatus {
    NONE,
    SHOWN_IN_VIEW,
    EXPANDED,
    PRIMARY_ACTION_INVOKED,
    UNKNOWN,
}
