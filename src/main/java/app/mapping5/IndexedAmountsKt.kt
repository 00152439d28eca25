/*
 * Keeps only ItemRow entries, and each one's index is its position in the full list, so rows
 * [header, item, item] give 1 and 2.
 */
package app.mapping5

import app.listing.ListRow
import app.model10.ProductVisibility
import java.math.BigDecimal

fun List<ListRow>.toIndexedAmounts(): List<ProductVisibility> = mapIndexedNotNull { index, row ->
                when (row) {
                    is ListRow.ItemRow -> ProductVisibility(
                        row.key,
                        row.enabled,
                        BigDecimal(index),
                    )

                    else -> null
                }
            }
