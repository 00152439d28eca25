/*
 * Sets the ToggleView's isChecked, then passes the value read back from it to onToggle, if set.
 */
package app.strings

class CheckedChangeLambda(
    private val owner: ToggleView
) : (Boolean) -> Unit {

    fun onCheckedChange(value: Boolean) {
        owner.isChecked = value
        owner.onToggle?.invoke(owner.isChecked)
    }

    override fun invoke(value: Boolean) = onCheckedChange(value)
}
