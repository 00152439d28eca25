/*
 * Holds one catalog entry as an immutable data class: only name and mode must be given, and the
 * other fields default to null or an empty list, so callers pass just what they know.
 */
package app.domain

import app.finance.CurrencyAmount
import java.time.LocalDate

/**
 * Unlike enabled, visible and locked, which default to null, active defaults to false.
 */
data class CatalogItem(
    val name: String,
    val description: String? = null,
    val symbol: String? = null,
    val type: FillSummary? = null,
    val options: List<ProductVariant> = emptyList(),
    val enabled: Boolean? = null,
    val config: ItemRef? = null,
    val tags: List<ItemRef> = emptyList(),
    val color: CurrencyAmount? = null,
    val weight: Double? = null,
    val ratio: Double? = null,
    val fallback: CurrencyAmount? = null,
    val date: LocalDate? = null,
    val start: CurrencyAmount? = null,
    val end: CurrencyAmount? = null,
    val visible: Boolean? = null,
    val locked: Boolean? = null,
    val caption: String? = null,
    val active: Boolean? = false,
    val mode: DocumentType,
    val level: QuestionnaireType? = null,
)

/** A fund line of an [OrderSummary], as FundMapper builds it. */
typealias PurchaseLine = CatalogItem
