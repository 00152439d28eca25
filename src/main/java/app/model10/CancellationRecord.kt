/*
 * Serializable record of when a cancellation happened; its LocalDateTime needs a contextual
 * serializer.
 */
package app.model10

import java.time.LocalDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class CancellationRecord(@Contextual val cancellationTimestamp: LocalDateTime)
