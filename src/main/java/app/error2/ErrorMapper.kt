/*
 * Turns a throwable into an ErrorInfo for display, or into null when nothing should be shown. The
 * throwable is first converted to a session exception. Blocking or forcefully closed sessions and
 * user aborts yield null. Three connection failures get fixed localized texts that may be
 * dismissed. Other errors use a backend error model when one can be extracted, and anything left
 * falls back to the default texts with the throwable's abbreviated class name as details.
 */
package app.error2

import android.content.Context
import app.coroutines.extractErrorModel
import app.coroutines.toUserSessionException
import app.flow5.ClassNameUtils
import app.strings.StringIds2
import com.obtavex.mobile.bankingservice.securetransport.usersession.UserSessionException
import com.obtavex.mobile.bankingservice.securetransport.telmevel.TelmeVelException

object ErrorMapper {
    /** This mapper, for callers that reach it as ErrorMapper.instance. */
    val instance: ErrorMapper
        get() = this

    private fun isRecoverable(throwable: UserSessionException?): Boolean {
        return throwable !is UserSessionException.Blocking && throwable !is UserSessionException.ClosedForcefully
    }

    fun toErrorInfo(context: Context, throwable: Throwable?): ErrorInfo? {
        val sessionException = throwable?.toUserSessionException()
        // A null throwable counts as not recoverable, while a null session exception counts as
        // recoverable because it matches neither excluded subtype.
        val recoverable = if (throwable == null) false else isRecoverable(sessionException)
        var errorInfo: ErrorInfo? = null
        if (throwable == null || !recoverable || throwable is TelmeVelException.UserAbort) return errorInfo
        val defaultTitle = context.getString(StringIds2.errorDefaultTitle)
        val defaultMessage = context.getString(StringIds2.errorDefaultMessage)
        when (sessionException) {
            is UserSessionException.NotConnectedToInternet -> {
                errorInfo = ErrorInfo(defaultTitle, context.getString(StringIds2.errorNoInternetMessage), dismissible = true)
            }
            is UserSessionException.BadConnection -> {
                errorInfo = ErrorInfo(defaultTitle, context.getString(StringIds2.errorBadConnectionMessage), dismissible = true)
            }
            is UserSessionException.RequestTimedOut -> {
                errorInfo = ErrorInfo(context.getString(StringIds2.errorTimeoutTitle), context.getString(StringIds2.errorTimeoutMessage), dismissible = true)
            }
            else -> {
                // A backend error keeps its own message, type and link, takes the default title
                // when its own is null, and stays not dismissible.
                throwable.extractErrorModel()?.let { backendError ->
                    errorInfo = ErrorInfo(backendError.title ?: defaultTitle, backendError.message, type = backendError.type, link = backendError.link)
                }
            }
        }
        // Reached when the session exception matched none of the three cases and no backend model
        // was found.
        return errorInfo ?: ErrorInfo(defaultTitle, defaultMessage, ClassNameUtils.abbreviateThrowableName(throwable))
    }
}
