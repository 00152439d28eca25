package app.strings

/**
 * Something with a checked state that a text field asks for when it loses focus; null when the
 * state is not known.
 */
interface Switchable {
    fun isChecked(): Boolean?
}
