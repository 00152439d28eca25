/*
 * Serializable request that carries a single token.
 */
package app.model10

import kotlinx.serialization.Serializable

/**
 * The private constructor property is still encoded and decoded as a field.
 */
@Serializable
data class CreateRequest(private val switchToMobileToken: String)
