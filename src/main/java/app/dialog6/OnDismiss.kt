/*
 * Default dismiss handler for AlertDialog; it asks the dialog state to dismiss.
 */
package app.dialog6

internal object OnDismiss : (DialogState) -> Unit {
    override fun invoke(state: DialogState) = state.dismiss()
}
