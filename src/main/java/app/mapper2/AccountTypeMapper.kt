/*
 * Maps a Choice4 onto an OfferFlow. The two fixed choices each pick a fixed flow, and a custom
 * choice is logged with its raw value and becomes UNKNOWN.
 */
package app.mapper2

import app.domain.OfferFlow
import app.endpoint.formatSimpleError
import app.logging.AppLog
import app.model10.Choice4

object AccountTypeMapper {
    fun toAccountType(choice: Choice4): OfferFlow = when (choice) {
        Choice4.ChoiceUnspecified -> OfferFlow.EXECUTIONONLY
        Choice4.ChoiceOther -> OfferFlow.MANAGEDACCOUNT
        // Unexpected values are logged and mapped to UNKNOWN
        is Choice4.ChoiceCustom -> {
            AppLog.log(formatSimpleError(Choice4::class, choice.value))
            OfferFlow.UNKNOWN
        }
    }
}
