package app.dialog9

/**
 * Represents the UI state of the Form screen.
 *
 * @property text Current value of the primary input field
 * @property showError Whether the dialog is shown over the form
 */
data class FormState(
    val text: String? = null,
    val showError: Boolean = false
)
