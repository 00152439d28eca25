/*
 * Holds checkout data: a required title and reference, an items list of any type that defaults to
 * empty, and optional text fields and a date.
 */
package app.model11

import java.time.LocalDate

data class CheckoutInfo(
    val items: List<Any> = emptyList(),
    val title: String,
    val reference: String,
    val subtitle: String? = null,
    val description: String? = null,
    val footer: String? = null,
    val note: String? = null,
    val label: String? = null,
    val code: String? = null,
    val hint: String? = null,
    val hint2: String? = null,
    val token: String? = null,
    val date: LocalDate? = null
)
