/*
 * Groups the values for an editor screen, including text, a currency amount, a date and time, a
 * status, a number and an action button, each defaulting to null so callers pass only what they
 * need.
 */
package app.finance

import app.ui.ActionButton

import java.time.LocalDate
import java.time.LocalDateTime

data class EditorScreen(
    val title: String? = null,
    val subtitle: String? = null,
    val amount: CurrencyAmount? = null,
        val date: LocalDate? = null,
        val time: LocalDateTime? = null,
        val description: String? = null,
    val status: String? = null,
    val value: Double? = null,
    val action: ActionButton? = null,
)
