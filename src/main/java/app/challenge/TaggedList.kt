package app.challenge

/**
 * id and label may be null, and items holds elements of any type.
 */
data class TaggedList(
    val id: String?,
    val label: String?,
    val items: List<*>
) {
    /** [label]: the group's title, as the account screen reads it. */
    val title: String? get() = label
}
