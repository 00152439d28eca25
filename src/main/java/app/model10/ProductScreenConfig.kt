/*
 * Serializable product-screen settings; productGroup needs a contextual serializer registered at
 * runtime, and requirements becomes null when missing.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class ProductScreenConfig(
    val welcomeMessage: String,
    val productTypeName: String,
    @Contextual
    val productGroup: Label11,
    val productSlogan: String,
    val assetUrl: String,
    val showRequirementsPage: Boolean,
    val requirements: List<String>? = null,
)
