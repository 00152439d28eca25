package app.strings

/**
 * Whether the edit text of [view] has focus, so its decimal filter acts only on typed input and
 * leaves text set while unfocused as it is.
 */
class EditTextFocusCheck(
    private val view: NumberFieldView
) : () -> Boolean {
    override fun invoke(): Boolean = view.editText?.hasFocus() == true
}
