package app.flow

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.flow5.announceForAccessibility2
import app.flow5.simpleNameOf
import app.flow5.focusAndShowKeyboard as focusAndShowKeyboard5
import app.flow5.hideKeyboard as hideKeyboard5
import app.flow5.hideView as hideView5
import app.flow5.showView as showView5
import app.flow5.viewLifecycleLazy as viewLifecycleLazy5
import kotlin.properties.ReadOnlyProperty

// The view helpers of app.flow5 under the package the fragments import them from.

/** The abbreviated class name of this exception. */
fun Throwable.abbreviateThrowableName(): String? = simpleNameOf()

/** Hides the soft keyboard from the window of this view. */
fun View.hideKeyboard() = hideKeyboard5()

/** Makes the view invisible and take no space. */
fun View.hideView() = hideView5()

/** Makes the view visible. */
fun View.showView() = showView5()

/** Announces [text] to accessibility services when they are enabled. */
fun View.announceText(text: String) = announceForAccessibility2(text)

/** Focuses the field, moves the cursor to its end and shows the keyboard. */
fun EditText.focusAndShowKeyboard() = focusAndShowKeyboard5()

/** Focuses the field, moves the cursor to its end and shows the keyboard. */
fun EditText.requestFocusForeground() = focusAndShowKeyboard5()

/** A value created lazily for each view of the fragment and dropped when that view is destroyed. */
internal fun <T : Any> Fragment.viewLifecycleLazy(initializer: () -> T): ReadOnlyProperty<Fragment, T> =
    viewLifecycleLazy5(initializer)
