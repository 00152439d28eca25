/*
 * Wraps a Level2 state whose serializer is supplied contextually at runtime.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal data class StepModule(
    @Contextual
    val state: Level2
)
