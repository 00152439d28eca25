package invoices

import app.finance.CurrencyAmount
import java.time.LocalDate

/**
 * Plain value type: equality and copy() cover every field, and note and memo may be null.
 */
data class Invoice(
    val id: String,
    val title: String,
    val subtitle: String,
    val description: String,
    val status: String,
    val owner: CurrencyAmount,
    val note: String?,
    val active: Boolean,
    val reference: String,
    val dueDate: LocalDate,
    val memo: String?,
    val archived: Boolean,
    val pinned: Boolean
) {
    /**
     * The name shown before the payee's account on the detail screen: the [description], as the
     * list shows it for the entry.
     */
    val ownerName: String get() = description

    /** The always-present detail line of the detail screen: the [reference]. */
    val flags: String get() = reference

    /** The payee verification note; null when the invoice carries none. */
    fun resolvePayeeVerificationNote(): String? = note

    /** The invoice date shown on the detail screen. */
    val detailDate: LocalDate get() = dueDate

    /** The insight text; like the note it may be null. */
    val insightData: String? get() = memo
}
