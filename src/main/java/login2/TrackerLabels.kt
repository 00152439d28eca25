package login2

/** Element types the cross-channel login trackers report. */
internal enum class ElementType(val value: String) {
    BUTTON("button"),
}

/** Actions the cross-channel login trackers report. */
internal enum class ActionType(val value: String) {
    CLICKED("clicked"),
}

/** Elements the cross-channel login trackers name. */
internal enum class ElementName(val value: String) {
    CANCEL("cancel"),
    CONFIRM("confirm"),
    FINISH("finish"),
}
