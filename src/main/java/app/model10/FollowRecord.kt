package app.model10

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * A follower with the date they followed and the follow count.
 */
@Serializable
data class FollowRecord(
    val followerId: String,
    @Contextual val followDate: LocalDate,
    val followNumber: Int,
)
