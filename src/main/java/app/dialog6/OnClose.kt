/*
 * Default dismiss handler for ResponsiveDialog; it asks the dialog state to dismiss.
 */
package app.dialog6

internal object OnClose : (DialogState) -> Unit {
    override fun invoke(state: DialogState) = state.dismiss()
}
