/*
 * Serializable holder of one private portfolio id string.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class PortfolioRef(private val portfolioId: String)
