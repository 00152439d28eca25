/*
 * Wraps DialogFactory as Context extensions that supply defaults the factory calls can't see.
 * Default arguments are evaluated on each call, so the positive and negative labels are read
 * through getString on the receiver context at that moment, and the neutral label comes from
 * StringLookup.decode. By default cancellable is true and the negative and neutral buttons are
 * hidden, so a plain call shows only the positive button. The OrDefault and showDefaultDialog
 * names forward every argument unchanged. confirmDialog is the one variant that forces the
 * negative button visible; it leaves the positive and neutral labels to DialogFactory.
 */
package app.navigation13

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.strings.StringIds2
import app.strings.StringLookup

/*
 * The dialogs of [DialogFactory] called on the context.
 */

fun Context.createConfirmDialog(
    theme: Int,
    message: String,
    callback: ((confirmed: Boolean) -> Unit)? = null,
    title: String? = null,
    positiveButtonText: String = getString(StringIds2.dialogPositive),
    negativeButtonText: String = getString(StringIds2.dialogNegative),
    neutralButtonText: String = StringLookup.decode(40794),
    cancellable: Boolean = true,
    negativeButtonVisible: Boolean = false,
    neutralButtonVisible: Boolean = false,
): AlertDialog = DialogFactory.createConfirmDialog(
    this, theme, message, callback, title, positiveButtonText, negativeButtonText, neutralButtonText,
    cancellable, negativeButtonVisible, neutralButtonVisible,
)

/** Same as [createConfirmDialog]. */
fun Context.createConfirmDialogOrDefault(
    theme: Int,
    message: String,
    callback: ((confirmed: Boolean) -> Unit)? = null,
    title: String? = null,
    positiveButtonText: String = getString(StringIds2.dialogPositive),
    negativeButtonText: String = getString(StringIds2.dialogNegative),
    neutralButtonText: String = StringLookup.decode(40794),
    cancellable: Boolean = true,
    negativeButtonVisible: Boolean = false,
    neutralButtonVisible: Boolean = false,
): AlertDialog = createConfirmDialog(
    theme, message, callback, title, positiveButtonText, negativeButtonText, neutralButtonText,
    cancellable, negativeButtonVisible, neutralButtonVisible,
)

/**
 * Here callback comes last, after positiveButtonText, unlike createConfirmDialog where it follows
 * message, so positional callers must mind the order. Only the positive label can be set.
 */
fun Context.createSimpleDialog(
    theme: Int,
    message: String,
    title: String? = null,
    positiveButtonText: String = getString(StringIds2.dialogPositive),
    callback: ((confirmed: Boolean) -> Unit)? = null,
): AlertDialog = DialogFactory.createSimpleDialog(this, theme, message, title, positiveButtonText, callback)

/** Same as [createSimpleDialog]. */
fun Context.createSimpleDialogOrDefault(
    theme: Int,
    message: String,
    title: String? = null,
    positiveButtonText: String = getString(StringIds2.dialogPositive),
    callback: ((confirmed: Boolean) -> Unit)? = null,
): AlertDialog = createSimpleDialog(theme, message, title, positiveButtonText, callback)

/** [createSimpleDialog] under the name the in-app message host uses. */
fun Context.showDefaultDialog(
    theme: Int,
    message: String,
    title: String? = null,
    positiveButtonText: String = getString(StringIds2.dialogPositive),
    callback: ((confirmed: Boolean) -> Unit)? = null,
): AlertDialog = createSimpleDialog(theme, message, title, positiveButtonText, callback)

/**
 * A confirm dialog with a [title] and no message, with both buttons shown; [onDismiss] gets whether
 * it was confirmed.
 */
fun Context.confirmDialog(
    themeResId: Int,
    title: String? = null,
    onDismiss: ((confirmed: Boolean) -> Unit)? = null,
    negativeButtonText: String = getString(StringIds2.dialogNegative),
    cancelable: Boolean = true,
): AlertDialog = DialogFactory.createConfirmDialog(
    this, themeResId, "", onDismiss, title,
    negativeButtonText = negativeButtonText,
    cancellable = cancelable,
    negativeButtonVisible = true,
)
