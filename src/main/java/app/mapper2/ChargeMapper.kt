/*
 * Converts a Measurement2 into an ItemRef. Amount, percentage and explanation pass through the
 * converters, or stay null when absent. The type and unit strings become enum values by comparing
 * them with looked-up strings, and any string that matches none becomes UNKNOWN.
 */
package app.mapper2

import converters.toCurrencyAmount
import converters.toText
import app.domain.DivisionType
import app.domain.ItemRef
import app.domain.ValueMode
import app.model10.Measurement2
import app.strings.StringLookup

object ChargeMapper {
    fun toChargeDetail(measurement: Measurement2): ItemRef = ItemRef(
        owner = measurement.amount?.toCurrencyAmount(),
        tag = measurement.percentage?.valueAsString,
        kind = toResultType(measurement.type),
        status = toRateType(measurement.unit),
        detail = measurement.explanation?.toText(),
    )
    
    /**
     * The branches compare s with each looked-up string in turn and the first equal one wins. A
     * string matching none of the five gives UNKNOWN.
     */
    fun toResultType(s: String): DivisionType = when(s) {
        StringLookup.lookup(29616) -> DivisionType.YTD
        StringLookup.lookup(29614) -> DivisionType.CASH_DIV
        StringLookup.lookup(29615) -> DivisionType.NAV_RESULT
        StringLookup.lookup(29613) -> DivisionType.SINCE_START
        StringLookup.lookup(29612) -> DivisionType.INCOMPATIBLE
        else -> DivisionType.UNKNOWN
    }
    
    fun toRateType(s: String): ValueMode = when {
        s == StringLookup.lookup(29618) -> ValueMode.AMOUNT
        s == StringLookup.lookup(29619) -> ValueMode.PERCENTAGE
        else -> ValueMode.UNKNOWN
    }
}
