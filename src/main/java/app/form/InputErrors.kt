package app.form

import app.strings.StringIds
import com.google.android.material.textfield.TextInputLayout

object InputErrors {

    /**
     * Sets or clears inline error text depending on [isInvalid].
     */
    @JvmStatic
    fun showError(layout: TextInputLayout, isInvalid: Boolean?) {
        // Null counts as valid, so both null and false clear the error text.
        if (isInvalid == true) layout.error = layout.context?.getString(StringIds.inputError)
        else layout.error = null
    }
}
