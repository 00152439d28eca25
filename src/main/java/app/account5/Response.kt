/*
 * Models two closed response kinds, an action outcome and a funds consent result, each deriving
 * one flag from a field at construction.
 */
package app.account5

import java.time.LocalDate

sealed class Response {

    data class ActionResponse(
        val label: String?,
        val outcome: Status2,
        val record: Record?,
        val details: List<Reference>
    ) : Response() {
        /**
         * True only when outcome is Actionable, and excluded from equals and toString.
         */
        val actionable: Boolean = outcome is Status2.Actionable
    }

    data class FundsResponse(
        val label: String,
        val kind: ConsentType,
        val date: LocalDate?,
        val amount: Double?,
        val approved: Boolean?,
        val flagged: Boolean?,
        val entries: List<Settlement>?,
        val items: List<Reference>
    ) : Response() {
        /**
         * True only for CONFIRMATION_OF_FUNDS consents.
         */
        val confirmation: Boolean = kind == ConsentType.CONFIRMATION_OF_FUNDS
    }
}
