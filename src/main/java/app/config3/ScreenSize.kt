package app.config3

import kotlinx.serialization.Serializable

/**
 * Size of the screen in pixels and its density, as the device reports them.
 */
@Serializable
data class ScreenSize(
    val width: Int,
    val height: Int,
    val density: Float,
)
