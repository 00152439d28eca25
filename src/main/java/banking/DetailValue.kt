package banking

import java.time.LocalDate
import java.time.LocalDateTime

/**
 * One detail of an account as its detail row shows it: a [title] and the parts of its value, each
 * of which may be missing.
 */
data class DetailValue(
    val title: String?,
    val amount: String? = null,
    val percentage: String? = null,
    val number: String? = null,
    val date: LocalDate? = null,
    val dateTime: LocalDateTime? = null,
    val text: String? = null,
)
