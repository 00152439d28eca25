/*
 * Serializable card that pairs a title and banner action with an optional image URI.
 */
package app.banner

import java.net.URI

import kotlinx.serialization.Serializable
import kotlinx.serialization.Contextual

@Serializable
data class ActionCard(
    val title: String,
    val action: Banner.BannerAction,
    @Contextual val image: URI?
) : Card
