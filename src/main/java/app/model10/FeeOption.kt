/*
 * Serializable fee options; toString returns each constant's stored string value.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
enum class FeeOption(
    private val value: String
) {
    SHA("SHA"), BEN("BEN"), OUR("OUR");

    override fun toString() = value
}
