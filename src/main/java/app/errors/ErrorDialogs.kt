/*
 * Shows error and policy dialogs through createSimpleDialogOrDefault with the given icon, message
 * and title. showError maps a throwable to ErrorInfo and hands it to showIfNotBlocked. When a
 * dialog is dismissed, the optional callback receives the error or policy type.
 */
package app.errors

import model3.AccountEvent
import android.content.Context
import app.error2.ErrorInfo
import app.error2.ErrorMapper
import app.navigation13.createSimpleDialogOrDefault

object ErrorDialogs {
    /** This object, for callers that reach it as ErrorDialogs.instance. */
    val instance: ErrorDialogs
        get() = this

    fun showIfNotBlocked(
        context: Context,
        iconRes: Int,
        error: ErrorInfo,
        onDismiss: ((AccountEvent.ErrorEvent?) -> Unit)?
    ) {
        // A BLOCKED error shows no dialog, and its onDismiss is never called.
        if (error.type == AccountEvent.ErrorEvent.BLOCKED) return
        context.createSimpleDialogOrDefault(
            iconRes,
            error.fullMessage,
            error.title
        ) {
            onDismiss?.invoke(error.type)
        }
    }

    fun showError(
        context: Context,
        iconRes: Int,
        throwable: Throwable?,
        onDismiss: ((AccountEvent.ErrorEvent?) -> Unit)? = null
    ) {
        val info = ErrorMapper.toErrorInfo(context, throwable)
        // When the mapper gives null, no dialog is shown.
        info?.let { showIfNotBlocked(context, iconRes, it, onDismiss) }
    }

    fun showPolicyDialog(
        context: Context,
        iconRes: Int,
        policy: AccountEvent,
        onDismiss: ((AccountEvent.ErrorEvent?) -> Unit)? = null
    ) {
        context.createSimpleDialogOrDefault(
            iconRes,
            policy.message,
            policy.title
        ) {
            onDismiss?.invoke(policy.type)
        }
    }
}
