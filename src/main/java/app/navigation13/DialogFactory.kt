/*
 * Builds Material alert dialogs, shows them at once and returns the shown AlertDialog so the
 * caller can dismiss it later. Each builder runs on the given context wrapped in a
 * ContextThemeWrapper with the given theme. The selection dialog turns a tapped position back into
 * a map key by the map's iteration order. The confirm dialog reports its buttons and cancellation
 * as a Boolean, and createSimpleDialog and createConfirmDialogOrDefault reach it with different
 * defaults. The progress dialog lays out its own view and cannot be cancelled by the user.
 */
package app.navigation13

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.strings.DimenIds
import app.strings.StringIds2
import app.strings.StringLookup
import com.google.android.material.dialog.MaterialAlertDialogBuilder

object DialogFactory {

    fun createSelectionDialog(
        context: Context,
        theme: Int,
        dialogTheme: Int,
        title: String,
        data: Map<out Any, String>,
        selectedKey: Any?,
        positiveButtonText: String,
        negativeButtonText: String,
        callback: ((selectedKey: Any?) -> Unit)?,
    ): AlertDialog {
        val builder = MaterialAlertDialogBuilder(
            ContextThemeWrapper(context, theme),
            dialogTheme
        )
        // Starts as selectedKey when it is a key in data, so confirming without a tap
        // passes the preselected key to the callback.
        var selectedValue: Any? = selectedKey?.takeIf { data.keys.indexOf(it) >= 0 }

        // Values keep the map's iteration order, so position i here shows the value of the i-th
        // key, which the click handler relies on.
        val values = data.values.toList()

        builder.setTitle(title)
        // The checked position is the key's index in map order. For example, keys [A, B, C] with
        // selectedKey B check item 1. A null or unknown key gives -1, so nothing is checked.
        builder.setSingleChoiceItems(values.toTypedArray(), selectedKey?.let { data.keys.indexOf(selectedKey) } ?: -1) { _, which ->
            // Resolve the key that belongs to the chosen item
            val selectedData = data.keys.toList()
            // The tapped position maps to the key at the same position in map order.
            selectedValue = selectedData[which]
        }

        // Passes the last tapped key, or the valid preselection if nothing was tapped.
        builder.setPositiveButton(positiveButtonText) { _, _ ->
            callback?.invoke(selectedValue)
        }

        // Cancelling passes null, the same value as confirming when no key was ever selected.
        builder.setNegativeButton(negativeButtonText) { _, _ ->
            callback?.invoke(null)
        }
        // show() creates and displays the dialog in one step.
        return builder.show()
    }

    fun createConfirmDialog(
        context: Context,
        theme: Int,
        message: String,
        callback: ((confirmed: Boolean) -> Unit)? = null,
        title: String? = null,
        positiveButtonText: String = context.getString(StringIds2.dialogPositive),
        negativeButtonText: String = context.getString(StringIds2.dialogNegative),
        neutralButtonText: String = StringLookup.decode(40794),
        cancellable: Boolean = true,
        negativeButtonVisible: Boolean = false,
        neutralButtonVisible: Boolean = false,
    ): AlertDialog {
        val builder = MaterialAlertDialogBuilder(
            ContextThemeWrapper(context, theme)
        )

        builder.setMessage(message)

        // A null or blank title leaves the dialog without a title.
        title?.let {
            if (it.isNotBlank()) {
                builder.setTitle(title)
            }
        }

        // The positive button is always present and reports true.
        builder.setPositiveButton(positiveButtonText) { dialog, _ ->
            callback?.invoke(true)
        }

        // The negative button appears only on request, so by default the user can only confirm or
        // cancel.
        if (negativeButtonVisible) {
            builder.setNegativeButton(negativeButtonText) { dialog, _ ->
                callback?.invoke(false)
            }
        }

        builder.setCancelable(cancellable)

        // Back press or an outside tap reports false. With cancellable false, only the buttons can
        // close the dialog.
        if (cancellable) {
            builder.setOnCancelListener { dialog ->
                callback?.invoke(false)
            }
        }

        // A neutral tap closes the dialog without invoking callback.
        if (neutralButtonVisible) {
            builder.setNeutralButton(neutralButtonText) { dialog, _ ->

            }
        }

        return builder.show()
    }

    /**
     * [createConfirmDialog] under the parameter names of the app-rating prompt: [layoutId] is the
     * theme, [buttonConfirmStringId] and [buttonCloseStringId] are the button texts, and the close
     * button is shown. [tag], [shouldBeDebugged], [debuggable] and [withOverlay] change nothing on
     * an AlertDialog.
     */
    fun createConfirmDialogOrDefault(
        context: Context,
        layoutId: Int,
        tag: String,
        message: String,
        buttonConfirmStringId: String,
        buttonCloseStringId: String,
        title: String?,
        shouldBeDebugged: Boolean,
        debuggable: Boolean,
        withOverlay: Boolean,
        callback: ((confirmed: Boolean) -> Unit)?,
    ): AlertDialog = createConfirmDialog(
        context, layoutId, message, callback, title,
        positiveButtonText = buttonConfirmStringId,
        negativeButtonText = buttonCloseStringId,
        negativeButtonVisible = true,
    )

    /**
     * A message dialog whose only button is the neutral one (the text [createConfirmDialog] gives
     * it); a tap on it runs [onNeutral].
     */
    fun createDefaultDialogOrDefault(
        context: Context,
        theme: Int,
        message: String,
        onNeutral: () -> Unit,
    ): AlertDialog {
        val builder = MaterialAlertDialogBuilder(
            ContextThemeWrapper(context, theme)
        )
        builder.setMessage(message)
        builder.setNeutralButton(StringLookup.decode(40794)) { _, _ ->
            onNeutral()
        }
        return builder.show()
    }

    fun createSimpleDialog(
        context: Context,
        theme: Int,
        message: String,
        title: String? = null,
        positiveButtonText: String = context.getString(StringIds2.dialogPositive),
        callback: ((confirmed: Boolean) -> Unit)? = null,
    ): AlertDialog {
        // With no negative or neutral button and cancelling allowed, the callback gets true on
        // confirm and false on cancel.
        return createConfirmDialog(
            context = context,
            theme = theme,
            title = title,
            message = message,
            positiveButtonText = positiveButtonText,
            callback = callback
        )
    }

    fun createProgressDialog(
        context: Context,
        theme: Int,
        dialogTheme: Int,
        message: String,
    ): AlertDialog {
        val builder = MaterialAlertDialogBuilder(
            ContextThemeWrapper(context, theme),
            dialogTheme
        )

        // The same pixel padding goes on all four sides of the layout.
        val dialogPadding = context.resources.getDimensionPixelSize(DimenIds.dialogPadding)

        val customLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dialogPadding, dialogPadding, dialogPadding, dialogPadding)
            setHorizontalGravity(Gravity.CENTER_HORIZONTAL)
        }

        val progress = ProgressBar(context)

        val dialogMessage = TextView(context).apply {
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            text = message
        }

        val progressSize = context.resources.getDimensionPixelSize(DimenIds.progressSize)

        // The spinner is a square of progressSize pixels placed above the centred message.
        customLayout.addView(progress, progressSize, progressSize)
        customLayout.addView(dialogMessage)

        builder.setView(customLayout)
        // The user cannot dismiss this dialog, so the caller must dismiss the returned dialog when
        // the work ends.
        builder.setCancelable(false)

        return builder.show()
    }
}
