/*
 * Item reference requiring kind and status, with owner, tag and detail defaulting to null.
 */
package app.domain

import app.finance.CurrencyAmount
import app.finance.Resource

data class ItemRef(
    val owner: CurrencyAmount? = null,
    val tag: String? = null,
    val kind: DivisionType,
    val status: ValueMode,
    val detail: Resource? = null,
)
