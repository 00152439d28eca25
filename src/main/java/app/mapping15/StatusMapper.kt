/*
 * Builds a BookingRequest from an AppBinding2 by turning its binding status into an ErrorKind and
 * its optional binding type into an Instruction. Values outside the known cases are written to the
 * root log tree as a simple error naming the type, then mapped to a fallback: SyncInstruction for
 * types and UNKNOWN for statuses.
 */
package app.mapping15

import booking.BookingRequest
import booking.ErrorKind
import app.endpoint.ErrorFormatter
import app.instruction.Instruction
import app.logging.AppLog
import app.model10.AppBinding2
import app.model10.AppBinding2.AppBindingType
import app.model10.AppBinding2.BindingStatus

object StatusMapper {

    fun toState(appBindingType: AppBindingType): Instruction {
        return when (appBindingType) {
            AppBindingType.FirstType -> Instruction.LoggedInInstruction(false)
            AppBindingType.SecondType -> Instruction.RefreshInstruction
            is AppBindingType.CustomType -> {
                AppLog.rootTree.log(ErrorFormatter.formatSimpleError(AppBindingType::class, appBindingType.value))
                Instruction.SyncInstruction
            }
        }
    }

    fun toPhase(status: BindingStatus): ErrorKind {
        return when (status) {
            BindingStatus.ThirdStatus -> ErrorKind.WAITING
            BindingStatus.SecondStatus -> ErrorKind.RETRY
            BindingStatus.FirstStatus -> ErrorKind.REJECTED
            is BindingStatus.CustomStatus -> {
                AppLog.rootTree.log(ErrorFormatter.formatSimpleError(BindingStatus::class, status.value))
                ErrorKind.UNKNOWN
            }
        }
    }

    fun toModel(appBinding: AppBinding2): BookingRequest {
        // A null binding type gives a null instruction, with no fallback, while null details
        // become an empty list.
        return BookingRequest(toPhase(appBinding.appBindingStatus), appBinding.appBindingType?.let { toState(it) }, appBinding.customerName, appBinding.informalCustomerName, appBinding.title, appBinding.details ?: listOf<String>())
    }
}
