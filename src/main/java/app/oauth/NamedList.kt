package app.oauth

/**
 * The product catalogue: its contextual topic and its groups.
 */
data class NamedList(
    val summary: String?,
    val groupsInProfile: List<LinkGroup>,
) {
    /** [summary], under the name the avatar screen reads it by. */
    val name: String? get() = summary

    /** [groupsInProfile], under the name the product screen reads them by. */
    val items: List<LinkGroup> get() = groupsInProfile
}
