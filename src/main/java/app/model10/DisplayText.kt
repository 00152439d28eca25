package app.model10

import kotlinx.serialization.Serializable

/**
 * The value held in ActionDescriptor.displayText: the item's name in the overview and the title of
 * its action. Both may be absent.
 */
@Serializable
data class DisplayText(
    val overviewName: String? = null,
    val actionTitle: String? = null,
)
