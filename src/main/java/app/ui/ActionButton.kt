package app.ui

import android.app.Activity

/**
 * The action button an info message carries, for the [activity] that shows it; its [Variant]
 * type is the look a payee lookup asks for.
 */
class ActionButton(val activity: Activity) {
    /** The look of an action button. */
    interface Variant
}
