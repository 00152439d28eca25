/*
 * Converts error codes from API problem responses and stored errors into AccountEvent values. Both
 * builders copy message, title and URL and send a non-null code through toErrorStatus, which maps
 * each named ErrorCode to one ErrorEvent and falls back to UNKNOWN for custom values.
 */
package app.errors2

import app.endpoint.ErrorFormatter
import app.logging.Logging.AppLog
import model3.AccountEvent
import app.model10.ApiError
import app.model10.ErrorCode
import app.model10.ProblemDetails

object ErrorMapper {
    /**
     * The when has no else branch, so it must cover every ErrorCode case, and a new ErrorCode case
     * breaks the build until it is mapped here.
     */
    fun toErrorStatus(errorCode: ErrorCode): AccountEvent.ErrorEvent {
        return when (errorCode) {
            ErrorCode.LabelA -> AccountEvent.ErrorEvent.AUTH_FAILED
            ErrorCode.LabelM -> AccountEvent.ErrorEvent.SIGNING_REQUIRED
            ErrorCode.LabelL -> AccountEvent.ErrorEvent.SIGNING_FAILED
            ErrorCode.LabelB -> AccountEvent.ErrorEvent.BIOMETRIC_AUTH_DISABLED
            ErrorCode.LabelC -> AccountEvent.ErrorEvent.BLOCKED
            ErrorCode.LabelD -> AccountEvent.ErrorEvent.BLOCKING_ERROR
            ErrorCode.LabelE -> AccountEvent.ErrorEvent.CLIENT_OUTDATED
            ErrorCode.LabelG -> AccountEvent.ErrorEvent.GENERAL
            ErrorCode.LabelH -> AccountEvent.ErrorEvent.INVALID_SIGNATURE
            ErrorCode.LabelI -> AccountEvent.ErrorEvent.MISSING_REQUEST_HEADERS
            ErrorCode.LabelK -> AccountEvent.ErrorEvent.SESSION_EXPIRED
            ErrorCode.LabelO -> AccountEvent.ErrorEvent.TEMPORARILY_UNAVAILABLE
            ErrorCode.LabelJ -> AccountEvent.ErrorEvent.REDIRECT
            ErrorCode.LabelQ -> AccountEvent.ErrorEvent.VALIDATION
            ErrorCode.LabelN -> AccountEvent.ErrorEvent.SUPPORTED_IN_OLD_IB
            is ErrorCode.CustomValue -> {
                // A custom value has no matching event, so its raw value is logged together with
                // the ErrorCode type before UNKNOWN is returned.
                AppLog.logger.log(
                    ErrorFormatter.formatSimpleError(ErrorCode::class, errorCode.value)
                )

                AccountEvent.ErrorEvent.UNKNOWN
            }
        }
    }

    /**
     * A null code leaves error null rather than UNKNOWN, and no fieldId is passed, unlike
     * fromStoredError.
     */
    fun fromErrorResponse(problem: ProblemDetails): AccountEvent {
        return AccountEvent(
            message = problem.message,
            title = problem.title,
            error = problem.code?.let(ErrorMapper::toErrorStatus),
            errorUrl = problem.url
        )
    }

    fun fromStoredError(apiError: ApiError): AccountEvent {
        return AccountEvent(
            message = apiError.message,
            title = apiError.title,
            error = apiError.code?.let(ErrorMapper::toErrorStatus),
            errorUrl = apiError.url,
            fieldId = apiError.fieldID,
        )
    }
}
