/*
 * Three detail states, a loaded order, a nullable date or empty, sealed so a when over them can be
 * exhaustive.
 */
package app.annotation

import app.domain.OrderDetails
import java.time.LocalDate

sealed class DetailState {
    data class Loaded(val order: OrderDetails) : DetailState()
    data class DatedState(val date: LocalDate?) : DetailState()
    object Empty : DetailState()
}
