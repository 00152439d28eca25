/*
 * Bundles a use case, payment type, access state, amount, permissions and optional dates and
 * fallback amount into one serializable value.
 */
package app.model10

import app.strings.StringLookup
import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class Request(
    @Contextual
    val useCase: UseCase2,
    @Contextual
    val type: PaymentType,
    @Contextual
    val state: AccessState,
    val amount: Amount,
    val permissions: List<@Contextual Permission>,
    @Contextual
    val beginDate: LocalDate? = null,
    @Contextual
    val endDate: LocalDate? = null,
    val fallbackAmount: Amount? = null
) {
    /**
     * Alternates looked-up labels with each field in declaration order; null dates and
     * fallbackAmount appear as "null".
     */
    override fun toString(): String = StringLookup.get(16357) + useCase + StringLookup.get(16358) + type +
            StringLookup.get(16359) + state + StringLookup.get(16360) + amount + StringLookup.get(16361) +
            permissions + StringLookup.get(16362) + beginDate + StringLookup.get(16363) + endDate +
            StringLookup.get(16364) + fallbackAmount + StringLookup.get(16365)
}
