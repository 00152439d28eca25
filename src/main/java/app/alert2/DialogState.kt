/*
 * Loading and error values for the dialog's submit flow.
 */
package app.alert2

data class DialogState(
    val loading: Boolean = false,
    val error: Throwable? = null,
)
