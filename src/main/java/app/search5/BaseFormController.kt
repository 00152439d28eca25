package app.search5

import androidx.lifecycle.ViewModel

/**
 * The view model behind an error screen with one retry button. A subclass says what the button
 * does by overriding [onAction] or [dismiss].
 */
abstract class BaseFormController : ViewModel() {
    /** The button's action; by default it [dismiss]es. */
    open fun onAction() = dismiss()

    /** Closes the screen; does nothing unless a subclass says how. */
    open fun dismiss() {}

    /** Called by the error screen's retry button. */
    fun retry() = onAction()
}
