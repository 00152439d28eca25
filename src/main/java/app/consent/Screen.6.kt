package app.consent

import app.relation.RelationSummary
import kotlinx.serialization.Serializable

/**
 * Transient is no registered subclass here, so encoding it as a Screen throws instead of being
 * saved.
 */
@Serializable
sealed class Screen {
    @Serializable
    object Blank : Screen()

    @Serializable
    data object Terminal : Screen()

    // Not serializable, so it is never saved or restored with the other screens.
    data object Transient : Screen()

    @Serializable
    data class Group(
        val eligibleChildren: List<RelationSummary>,
    ) : Screen()

    @Serializable
    data class Reference(
        val childName: String?,
    ) : Screen()

    @Serializable
    data class Section(
        val title: String,
        val details: List<String>?,
    ) : Screen()
}
