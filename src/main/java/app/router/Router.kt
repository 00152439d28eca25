package app.router

/**
 * The flow controller that a sign-in or contact flow hands control back to, as the banking flow
 * controller passes itself to them.
 */
interface Router {
    /** Shows the general error page. */
    fun showError()

    /** Goes back one step. */
    fun navigateBack()
}
