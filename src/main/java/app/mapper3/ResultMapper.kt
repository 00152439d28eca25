/*
 * Converts a TaskFlow DTO into a CacheRecord according to its status. Each status variant reads
 * its own details object and wraps it in the matching CacheRecord subtype, and Variant4 yields
 * CacheRecord.Empty. Missing details or required fields throw IllegalArgumentException with a
 * message from StringLookup. An Unrecognized status throws with a message that ErrorFormatter
 * builds from the raw status value.
 */
package app.mapper3

import app.dialog.DialogState
import app.consent.CacheRecord
import app.endpoint.ErrorFormatter
import app.mapping14.AccountKindMappers
import app.model10.TaskFlow
import app.model10.TaskFlow.TaskStatus
import app.strings.StringLookup

internal object ResultMapper {
    fun toModel(dto: TaskFlow): CacheRecord {
        // Fetched on every call, even for statuses that cannot throw it.
        val encodedError = StringLookup.get(43853)
        // This is an expression when with no else, so adding a TaskStatus subtype fails to compile
        // until it gets its own branch.
        return when (dto.status) {
            TaskStatus.Variant1 -> {
                val actionDto = dto.openTaskDetails
                    ?: throw IllegalArgumentException(encodedError)
                val action = ActionMapper.toDomain(actionDto)

                CacheRecord.ActionUiState(
                    action = action,
                    progress = actionDto.progress?.let { DialogState.fromDto(it) },
                    accountKind = AccountKindMappers.toAccountKind(actionDto.productGroup)
                )
            }

            TaskStatus.Variant2 -> {
                val waitingDto = dto.waitingDetails
                    ?: throw IllegalArgumentException(encodedError)
                // Both the waiting details and their mainText are required; either one being null
                // throws the same exception.
                val mainMessage = waitingDto.mainText
                    ?: throw IllegalArgumentException(encodedError)
                CacheRecord.SessionInfo(
                    mainMessage = mainMessage,
                    accessCodePrompt = StateMapper.mapState(waitingDto)
                )
            }

            TaskStatus.Variant3 -> {
                // Through the safe call, a missing rejectedDetails and a missing description both
                // end in the same exception.
                val message = dto.rejectedDetails?.description
                    ?: throw IllegalArgumentException(encodedError)
                CacheRecord.Rejected(message)
            }

            TaskStatus.Variant4 -> CacheRecord.Empty

            is TaskStatus.Unrecognized -> throw IllegalArgumentException(
                ErrorFormatter.unexpectedValue(TaskStatus::class, dto.status.value)
            )
        }
    }
}
