/*
 * Card validity period with a required end date and an optional start, plus region, channels and
 * request state.
 */
package app.billing

import java.time.LocalDate

data class CardValidityWindow(
    val validFrom: LocalDate?,
    val validTo: LocalDate,
    val channels: List<CardPermission>,
    val region: CardRegion,
    val rule: RequestState
) {
    enum class CardRegion {
        EUROPE,
        WORLD,
        UNKNOWN
    }
}
