/*
 * Sets the TitledToggleView's isChecked, then passes the value read back from it to callback, if
 * set.
 */
package app.strings

class ToggleLambda(
    private val owner: TitledToggleView
) : (Boolean) -> Unit {

    fun onToggle(value: Boolean) {
        owner.isChecked = value
        owner.callback?.invoke(owner.isChecked)
    }

    override fun invoke(value: Boolean) = onToggle(value)
}
