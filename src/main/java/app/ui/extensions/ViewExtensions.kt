package app.ui.extensions

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.navigation13.InflaterUtils
import app.flow5.hideView as hideView5
import app.flow5.showView as showView5
import app.flow5.viewLifecycleLazy as viewLifecycleLazy5
import kotlin.properties.ReadOnlyProperty

// The view and fragment helpers under the package some fragments import them from.

/** Makes the view invisible and take no space. */
fun View.hideView() = hideView5()

/** Makes the view visible. */
fun View.showView() = showView5()

/** A value created lazily for each view of the fragment and dropped when that view is destroyed. */
internal fun <T : Any> Fragment.viewLifecycleLazy(initializer: () -> T): ReadOnlyProperty<Fragment, T> =
    viewLifecycleLazy5(initializer)

/** This inflater in the theme [themeId] of [activity]; without an activity, this inflater. */
fun LayoutInflater.themed(activity: Activity?, themeId: Int): LayoutInflater =
    InflaterUtils.inflateWithTheme(this, activity, themeId)

/**
 * Shows a dialog in the theme [themeResId] with a positive and a negative button; [onResult] gets
 * true for the positive button and false for the negative one.
 */
fun Context.showConfirmationDialog(
    themeResId: Int,
    title: String,
    message: String,
    positiveText: String,
    negativeText: String,
    cancellable: Boolean,
    onResult: (Boolean) -> Unit,
) {
    AlertDialog.Builder(this, themeResId)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveText) { _, _ -> onResult(true) }
        .setNegativeButton(negativeText) { _, _ -> onResult(false) }
        .setCancelable(cancellable)
        .show()
}
