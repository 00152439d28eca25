/*
 * Holds optional criteria for listing transactions. Every field has a default, so decoding
 * tolerates missing keys. Dates and amounts need contextual serializers from the serializers
 * module.
 */
package app.model10

import java.math.BigDecimal
import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class TransactionFilter(
	val fromDate: @Contextual LocalDate? = null,
	val untilDate: @Contextual LocalDate? = null,
	val downloadFormat: String? = null,
	val direction: Direction = Direction.ALL,
	val search: String? = null,
	val fromAmount: @Contextual BigDecimal? = null,
	val untilAmount: @Contextual BigDecimal? = null,
) {

	@Serializable
	enum class Direction(private val label: String) { IN("IN"), OUT("OUT"), ALL("ALL") }

}
