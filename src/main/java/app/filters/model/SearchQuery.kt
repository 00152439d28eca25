/*
 * Models the two kinds of search a caller can request. A FilterQuery carries an optional
 * direction, date range and price range, and the single EmptyQuery means no filter. SearchFacade
 * picks its repository by which kind it receives.
 */
package app.filters.model

import app.challenge.Direction
import app.strings.StringLookup
import java.io.Serializable
import java.math.BigDecimal
import java.time.LocalDate

sealed class SearchQuery {
    /**
     * Every field has a default, so FilterQuery() means Direction.ALL with no date or price
     * bounds; unset bounds stay null when passed on.
     */
    data class FilterQuery(
        val category: Direction = Direction.ALL,
        val fromDate: LocalDate? = null,
        val toDate: LocalDate? = null,
        val minPrice: BigDecimal? = null,
        val maxPrice: BigDecimal? = null
    ) : SearchQuery(), Serializable {
        override fun toString(): String {
            return StringLookup.lookup(44554) + category + StringLookup.lookup(44555) + fromDate + StringLookup.lookup(
                44556
            ) + toDate + StringLookup.lookup(44557) + minPrice + StringLookup.lookup(44558) + maxPrice + StringLookup.lookup(
                44559
            )
        }
    }

    object EmptyQuery : SearchQuery() {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return other is EmptyQuery
        }

        /**
         * The constant hash keeps hashCode consistent with equals, which treats every EmptyQuery
         * as equal.
         */
        override fun hashCode(): Int = 1883761773

        override fun toString(): String = StringLookup.lookup(44609)
    }

}
