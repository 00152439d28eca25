package app.mapper9

import app.endpoint.ErrorFormatter
import app.model10.CodeValue3
import app.model10.SearchResult
import app.model11.PaymentState

/**
 * Maps an address search answer to the app's [PaymentState].
 */
internal object ResultMapper {
    /**
     * Which result type opens which state is carried by the hidden values of [CodeValue3], which
     * are not known here; every result therefore fails with IllegalArgumentException naming its
     * type, as the mappers do for a value they cannot map.
     */
    fun toResult(result: SearchResult): PaymentState =
        throw IllegalArgumentException(ErrorFormatter.unexpectedValue(CodeValue3::class, result.resultType?.value))
}
